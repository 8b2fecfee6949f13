// Stand-in for the device-security SDK's SdkInitializer (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class SdkInitializer {
    private static final com.alipay.alipaysecuritysdk.modules.core.SdkInitializer INSTANCE = new com.alipay.alipaysecuritysdk.modules.core.SdkInitializer();
    public SdkInitializer() {
    }
    public static com.alipay.alipaysecuritysdk.modules.core.SdkInitializer getInstance() {
        return INSTANCE;
    }
    /** The native engine is not here, so there is nothing to start. */
    public void init() {
    }
}
