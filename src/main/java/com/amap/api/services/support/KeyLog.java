package com.amap.api.services.support;

import com.cynetia.jni.alc.ALCLogLevel;

/**
 * Key log, written even when business records are off: a is warn, b info.
 */
public final class KeyLog {
    public static void a(String tag, String function, String message) {
        d0.c(ALCLogLevel.LOG_WARN, tag, function, "", message);
    }

    public static void a(String tag, String function, String subTag, String message) {
        d0.c(ALCLogLevel.LOG_WARN, tag, function, subTag, message);
    }

    public static void b(String tag, String function, String message) {
        d0.c(ALCLogLevel.LOG_INFO, tag, function, "", message);
    }

    public static void b(String tag, String function, String subTag, String message) {
        d0.c(ALCLogLevel.LOG_INFO, tag, function, subTag, message);
    }
}
