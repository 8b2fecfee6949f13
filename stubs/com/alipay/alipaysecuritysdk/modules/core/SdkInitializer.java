// Stand-in for the device-security SDK's SdkInitializer (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class SdkInitializer {
    public SdkInitializer() {
    }
    public static com.alipay.alipaysecuritysdk.modules.core.SdkInitializer getInstance() {
        return null;
    }
    public void init() {
    }
}
