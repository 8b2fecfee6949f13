// Stand-in for the liveness-detection SDK's DynamicResultRunnable (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class DynamicResultRunnable {
    public DynamicResultRunnable() {
    }
    public static void applyLightStatusBar(java.lang.Object a0) {
    }
    public static void applyDarkStatusBar(java.lang.Object a0) {
    }
    public static java.lang.Object build(android.content.Context a0, java.lang.Object a1) {
        return null;
    }
}
