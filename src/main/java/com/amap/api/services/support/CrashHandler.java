/*
 * Forwards an error report, at level 1, to the static logger when one is set; otherwise the report
 * is dropped.
 */
package com.amap.api.services.support;

public class CrashHandler {
    public boolean enabled = true;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static AosLogger logger;

    public static void reportError(String s, String s2, Throwable th) {
        AosLogger current = logger;
        if (null != current)
            current.log(th, 1, s, s2);
    }

}
