// Stand-in for the liveness-detection SDK's CameraBase (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class CameraBase {
    public static int whiteBalanceValues;
    public CameraBase() {
    }
    public java.lang.Object sendCommand(int a0) {
        return null;
    }
    public void onCameraClosed() {
    }
}
