// Stand-in for the liveness-detection SDK's CameraType (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class CameraType {
    public static final int A_CAMERA = 1;
    public CameraType() {
    }
}
