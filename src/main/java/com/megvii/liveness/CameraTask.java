/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.megvii.liveness;

public abstract class CameraTask {

}
