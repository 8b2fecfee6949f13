// Stand-in for the liveness-detection SDK's SafeWrapper (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SafeWrapper {
    public static com.evvemex.csg.lv5.sdk.safe.SafeConfigBean config;
    public static com.evvemex.csg.lv5.sdk.safe.SafeConfigBean.PropertyBean frameStackProperty;
    public SafeWrapper() {
    }
}
