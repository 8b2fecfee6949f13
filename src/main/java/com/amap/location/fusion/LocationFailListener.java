/*
 * Empty marker interface with no methods, implemented by the abstract listener base.
 */
package com.amap.location.fusion;

public interface LocationFailListener {
}
