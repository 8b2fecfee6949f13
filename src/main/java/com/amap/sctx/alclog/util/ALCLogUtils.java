package com.amap.sctx.alclog.util;

import android.util.Log;

/**
 * Helpers for ALC log records.
 */
public class ALCLogUtils {

    /**
     * The message of a throwable followed by its stack trace, for a log record; "" for null.
     */
    public static String getExceptionMessage(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        return throwable.getMessage() + Log.getStackTraceString(throwable);
    }
}
