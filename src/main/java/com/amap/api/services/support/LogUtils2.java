package com.amap.api.services.support;

/**
 * Business log by level, with the tag, the function and the message, and an optional sub tag
 * before the message. log and logData write at info level.
 */
public final class LogUtils2 {
    public static void debug(String tag, String function, String message) {
        BusinessLog.a(tag, function, message);
    }

    public static void debug(String tag, String function, String subTag, String message) {
        BusinessLog.a(tag, function, subTag, message);
    }

    public static void info(String tag, String function, String message) {
        BusinessLog.c(tag, function, message);
    }

    public static void info(String tag, String function, String subTag, String message) {
        BusinessLog.c(tag, function, subTag, message);
    }

    public static void warn(String tag, String function, String message) {
        BusinessLog.d(tag, function, message);
    }

    public static void warn(String tag, String function, String subTag, String message) {
        BusinessLog.d(tag, function, subTag, message);
    }

    public static void error(String tag, String function, String message) {
        BusinessLog.b(tag, function, message);
    }

    public static void error(String tag, String function, String subTag, String message) {
        BusinessLog.b(tag, function, subTag, message);
    }

    public static void log(String tag, String function, String message) {
        BusinessLog.c(tag, function, message);
    }

    public static void log(String tag, String function, String subTag, String message) {
        BusinessLog.c(tag, function, subTag, message);
    }

    public static void logData(String tag, String function, String message) {
        BusinessLog.c(tag, function, message);
    }

    public static void logDebug(String tag, String function, String message) {
        BusinessLog.a(tag, function, message);
    }

    public static void logInfo(String tag, String function, String message) {
        BusinessLog.c(tag, function, message);
    }

    public static void logWarn(String tag, String function, String message) {
        BusinessLog.d(tag, function, message);
    }

    public static void logError(String tag, String function, String message) {
        BusinessLog.b(tag, function, message);
    }
}
