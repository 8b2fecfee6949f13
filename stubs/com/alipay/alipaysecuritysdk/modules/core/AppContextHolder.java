// Stand-in for the device-security SDK's AppContextHolder (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class AppContextHolder {
    public AppContextHolder() {
    }
    public static java.lang.Object getInstance() {
        return null;
    }
}
