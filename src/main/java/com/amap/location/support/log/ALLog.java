package com.amap.location.support.log;

import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.support.AmapContext;

/**
 * Log facade of the location support layer. Lines go to the log the host installed through
 * AmapContext.initLog, else to the recorder installed in LogUtils.
 */
public class ALLog {

    private static ILog log() {
        return AmapContext.getLog();
    }

    public static void d(String tag, String message) {
        ILog log = log();
        if (log != null) {
            log.d(tag, message);
        } else {
            LogUtils.d(tag, message);
        }
    }

    public static void d(Throwable throwable) {
        LogUtils.d(throwable);
    }

    public static void d(String tag, Throwable throwable) {
        LogUtils.d(tag, getStackTraceString(throwable));
    }

    public static void i(String tag, String message) {
        ILog log = log();
        if (log != null) {
            log.i(tag, message);
        } else {
            LogUtils.i(tag, message);
        }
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
        ILog log = log();
        if (log != null) {
            log.w(tag, message);
        } else {
            LogUtils.w(tag, message);
        }
    }

    public static void w(String tag, Throwable throwable) {
        LogUtils.w(tag, throwable);
    }

    public static void w(String tag, String message, Throwable throwable) {
        LogUtils.w(tag, message, throwable);
    }

    public static void e(String tag, String message) {
        ILog log = log();
        if (log != null) {
            log.e(tag, message);
        } else {
            LogUtils.e(tag, message);
        }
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
        ILog log = log();
        if (log != null) {
            log.s(tag, message, null);
        } else {
            LogUtils.s(tag, message);
        }
    }

    public static String getStackTraceString(Throwable throwable) {
        return LogUtils.getStackTraceString(throwable);
    }
}
