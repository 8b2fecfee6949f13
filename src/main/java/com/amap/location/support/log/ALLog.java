package com.amap.location.support.log;

import com.amap.location.sdkh.base.tools.log.LogUtils;

/**
 * Log facade of the location support layer. Everything goes to the recorder installed in
 * LogUtils, so both layers write one log.
 */
public class ALLog {

    public static void d(String tag, String message) {
        LogUtils.d(tag, message);
    }

    public static void d(Throwable throwable) {
        LogUtils.d(throwable);
    }

    public static void d(String tag, Throwable throwable) {
        LogUtils.d(tag, getStackTraceString(throwable));
    }

    public static void i(String tag, String message) {
        LogUtils.i(tag, message);
    }

    /**
     * With important set, the line is always recorded, like s.
     */
    public static void i(String tag, String message, boolean important) {
        if (important) {
            s(tag, message);
        } else {
            i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        LogUtils.w(tag, message);
    }

    public static void w(String tag, Throwable throwable) {
        LogUtils.w(tag, throwable);
    }

    public static void w(String tag, String message, Throwable throwable) {
        LogUtils.w(tag, message, throwable);
    }

    public static void e(String tag, String message) {
        LogUtils.e(tag, message);
    }

    public static void e(String tag, Throwable throwable) {
        LogUtils.e(tag, throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        LogUtils.e(tag, message, throwable);
    }

    public static void e(Throwable throwable) {
        LogUtils.e("ALLog", throwable);
    }

    /**
     * A line that is always recorded, whatever the log level.
     */
    public static void s(String tag, String message) {
        LogUtils.s(tag, message);
    }

    public static String getStackTraceString(Throwable throwable) {
        return LogUtils.getStackTraceString(throwable);
    }
}
