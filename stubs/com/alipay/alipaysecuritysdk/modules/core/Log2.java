// Stand-in for the device-security SDK's Log2 (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class Log2 {
    public static java.lang.Object logger;
    public Log2() {
    }
}
