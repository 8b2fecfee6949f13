// Stand-in for the liveness-detection SDK's SdkContext (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SdkContext {
    public SdkContext() {
    }
    public static java.lang.Object getInstance() {
        return null;
    }
}
