// Stand-in for the device-security SDK's SecLogger (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class SecLogger {
    public static java.lang.Object logger;
    public SecLogger() {
    }
}
