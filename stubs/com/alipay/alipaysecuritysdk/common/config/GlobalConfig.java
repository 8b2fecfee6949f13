// Stand-in for the device-security SDK's GlobalConfig (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.common.config;

public class GlobalConfig {
    public GlobalConfig() {
    }
    public static String getGlobalSwitch(java.lang.String a0) {
        return null;
    }
    public static boolean getGlobalSwitchBoolean(java.lang.String a0, boolean a1) {
        return false;
    }
    public static int getGlobalSwitchInt(java.lang.String a0, int a1) {
        return 0;
    }
}
