/*
 * Defines a single-method callback that receives an integer exposure value.
 */
package com.megvii.liveness;

public interface ExposureListener {
    void setExposure(int exposure);
}
