package com.amap.api.services.support;

import android.util.Log;

/**
 * Error logger of the network and storage code. The static methods hand the error to the logger
 * installed in CrashHandler, if any; the source and tag are short codes of the failing place.
 */
public class AosLogger {
    /**
     * Folder of the cached records of this logger.
     */
    public String cachePath;

    /**
     * Writes one error with its level (1 for caught errors).
     */
    public void log(Throwable throwable, int level, String source, String tag) {
        Log.e("AosLogger", source + "|" + tag + "|" + level, throwable);
    }

    public static void error(String source, String tag, Throwable throwable) {
        CrashHandler.reportError(source, tag, throwable);
    }

    public static void log(String source, String tag, Throwable throwable) {
        CrashHandler.reportError(source, tag, throwable);
    }

    public static void logError(String source, String tag, Throwable throwable) {
        CrashHandler.reportError(source, tag, throwable);
    }

    public static void logException(String source, String tag, Throwable throwable) {
        CrashHandler.reportError(source, tag, throwable);
    }

    public static void reportError(String source, String tag, Throwable throwable) {
        CrashHandler.reportError(source, tag, throwable);
    }
}
