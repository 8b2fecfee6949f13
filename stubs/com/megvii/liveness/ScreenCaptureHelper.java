// Stand-in for the liveness-detection SDK's ScreenCaptureHelper (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ScreenCaptureHelper {
    public static java.lang.Object holder;
    public int projection;
    public ScreenCaptureHelper() {
    }
    public void request(java.lang.Object a0) {
    }
}
