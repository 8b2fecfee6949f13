// Stand-in for the liveness-detection SDK's SdkContext (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    public java.lang.Class sensoClass;
    public SdkContext() {
    }
    public static com.megvii.liveness.SdkContext getInstance() {
        return INSTANCE;
    }
    public boolean isDeviceSafe(android.content.Context a0) {
        return false;
    }
    /** The engine's device-property check finds nothing without the engine. */
    public List<String> checkProperty(Context context, String name, List<String> detail) {
        return new ArrayList<>();
    }
}
