// Stand-in for the liveness-detection SDK's LogDebug (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LogDebug {
    public LogDebug() {
    }
    public static void debug(java.lang.String a0, java.lang.String a1) {
    }
    public static void info(java.lang.String a0, java.lang.String a1) {
    }
}
