// Stand-in for the device-security SDK's ConfigManager (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.common.config;

public class ConfigManager {
    public ConfigManager() {
    }
    public static void initConfigData(android.content.Context a0) {
    }
}
