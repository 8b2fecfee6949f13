package com.amap.api.services.support;

import android.util.Log;

public final class ExceptionWarningLog {
    /**
     * Logs a caught exception with where it happened.
     */
    public static void log(String message, String tag, Throwable throwable, String method) {
        Log.w(tag, method + ": " + message, throwable);
    }
}
