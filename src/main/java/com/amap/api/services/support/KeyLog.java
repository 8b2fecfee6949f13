package com.amap.api.services.support;

import com.cynetia.jni.alc.ALCLogLevel;

/**
 * Key log, written even when business records are off: warn and info.
 */
public final class KeyLog {
    public static void warn(String tag, String function, String message) {
        TaxiSlog.record(ALCLogLevel.LOG_WARN, tag, function, "", message);
    }

    public static void warn(String tag, String function, String subTag, String message) {
        TaxiSlog.record(ALCLogLevel.LOG_WARN, tag, function, subTag, message);
    }

    public static void info(String tag, String function, String message) {
        TaxiSlog.record(ALCLogLevel.LOG_INFO, tag, function, "", message);
    }

    public static void info(String tag, String function, String subTag, String message) {
        TaxiSlog.record(ALCLogLevel.LOG_INFO, tag, function, subTag, message);
    }
}
