// Stand-in for the liveness-detection SDK's SdkContext (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SdkContext {
    public java.lang.Class sensoClass;
    public SdkContext() {
    }
    public static com.megvii.liveness.SdkContext getInstance() {
        return null;
    }
    public boolean isDeviceSafe(android.content.Context a0) {
        return false;
    }
}
