// Stand-in for the device-security SDK's SecLogger (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class SecLogger {
    public static com.alipay.alipaysecuritysdk.modules.core.SecLogger.Logger logger = new Logger();
    public SecLogger() {
    }
    public static class Logger {
        public Logger() {
        }
        public void e(java.lang.String a0, java.lang.Exception a1) {
            android.util.Log.e(a0, "", a1);
        }
        public void e(java.lang.String a0, java.lang.String a1) {
            android.util.Log.e(a0, a1);
        }
    }
}
