// Stand-in for the liveness-detection SDK's SafeWrapper (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SafeWrapper {
    /** The safety config of the session: no checks or properties until they are added. */
    public static com.evvemex.csg.lv5.sdk.safe.SafeConfigBean config = new com.evvemex.csg.lv5.sdk.safe.SafeConfigBean();
    public static com.evvemex.csg.lv5.sdk.safe.SafeConfigBean.PropertyBean frameStackProperty;
    public SafeWrapper() {
    }
}
