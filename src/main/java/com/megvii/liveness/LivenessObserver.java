/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.megvii.liveness;

public interface LivenessObserver {
}
