package com.amap.api.services.support;

import com.cynetia.jni.alc.ALCLogLevel;

/**
 * Business log at the debug, error, info and warn levels. Each takes the tag, the function and the
 * message, with an optional sub tag before the message.
 */
public final class BusinessLog {
    public static void debug(String tag, String function, String message) {
        TaxiSlog.business(ALCLogLevel.LOG_DEBUG, tag, function, "", message);
    }

    public static void debug(String tag, String function, String subTag, String message) {
        TaxiSlog.business(ALCLogLevel.LOG_DEBUG, tag, function, subTag, message);
    }

    public static void error(String tag, String function, String message) {
        TaxiSlog.business(ALCLogLevel.LOG_ERROR, tag, function, "", message);
    }

    public static void error(String tag, String function, String subTag, String message) {
        TaxiSlog.business(ALCLogLevel.LOG_ERROR, tag, function, subTag, message);
    }

    public static void info(String tag, String function, String message) {
        TaxiSlog.business(ALCLogLevel.LOG_INFO, tag, function, "", message);
    }

    public static void info(String tag, String function, String subTag, String message) {
        TaxiSlog.business(ALCLogLevel.LOG_INFO, tag, function, subTag, message);
    }

    public static void warn(String tag, String function, String message) {
        TaxiSlog.business(ALCLogLevel.LOG_WARN, tag, function, "", message);
    }

    public static void warn(String tag, String function, String subTag, String message) {
        TaxiSlog.business(ALCLogLevel.LOG_WARN, tag, function, subTag, message);
    }
}
