// Stand-in for the device-security SDK's Log2 (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class Log2 {
    public static com.alipay.alipaysecuritysdk.modules.core.Log2.Logger logger = new Logger();
    public Log2() {
    }
    public static class Logger {
        public Logger() {
        }
        public void e(java.lang.String a0, java.lang.Throwable a1) {
            android.util.Log.e(a0, "", a1);
        }
        public void e(java.lang.String a0, java.lang.String a1) {
            android.util.Log.e(a0, a1);
        }
        public void e(java.lang.String a0, java.lang.Exception a1) {
            android.util.Log.e(a0, "", a1);
        }
        public void e(java.lang.String a0, java.lang.String a1, java.lang.Exception a2) {
            android.util.Log.e(a0, a1, a2);
        }
    }
}
