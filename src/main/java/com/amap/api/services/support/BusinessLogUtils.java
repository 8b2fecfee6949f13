package com.amap.api.services.support;

/**
 * Business log by level, with the tag, the function and the message, and an optional sub tag
 * before the message. log and logData write at info level.
 */
public final class BusinessLogUtils {
    public static void debug(String tag, String function, String message) {
        BusinessLog.debug(tag, function, message);
    }

    public static void debug(String tag, String function, String subTag, String message) {
        BusinessLog.debug(tag, function, subTag, message);
    }

    public static void info(String tag, String function, String message) {
        BusinessLog.info(tag, function, message);
    }

    public static void info(String tag, String function, String subTag, String message) {
        BusinessLog.info(tag, function, subTag, message);
    }

    public static void warn(String tag, String function, String message) {
        BusinessLog.warn(tag, function, message);
    }

    public static void warn(String tag, String function, String subTag, String message) {
        BusinessLog.warn(tag, function, subTag, message);
    }

    public static void error(String tag, String function, String message) {
        BusinessLog.error(tag, function, message);
    }

    public static void error(String tag, String function, String subTag, String message) {
        BusinessLog.error(tag, function, subTag, message);
    }

    public static void log(String tag, String function, String message) {
        BusinessLog.info(tag, function, message);
    }

    public static void log(String tag, String function, String subTag, String message) {
        BusinessLog.info(tag, function, subTag, message);
    }

    public static void logData(String tag, String function, String message) {
        BusinessLog.info(tag, function, message);
    }

    public static void logDebug(String tag, String function, String message) {
        BusinessLog.debug(tag, function, message);
    }

    public static void logInfo(String tag, String function, String message) {
        BusinessLog.info(tag, function, message);
    }

    public static void logWarn(String tag, String function, String message) {
        BusinessLog.warn(tag, function, message);
    }

    public static void logError(String tag, String function, String message) {
        BusinessLog.error(tag, function, message);
    }
}
