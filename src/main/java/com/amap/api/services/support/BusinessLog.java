package com.amap.api.services.support;

import com.cynetia.jni.alc.ALCLogLevel;

/**
 * Business log: a is debug, b error, c info and d warn. Each takes the tag, the function and the
 * message, with an optional sub tag before the message.
 */
public final class BusinessLog {
    public static void a(String tag, String function, String message) {
        d0.a(ALCLogLevel.LOG_DEBUG, tag, function, "", message);
    }

    public static void a(String tag, String function, String subTag, String message) {
        d0.a(ALCLogLevel.LOG_DEBUG, tag, function, subTag, message);
    }

    public static void b(String tag, String function, String message) {
        d0.a(ALCLogLevel.LOG_ERROR, tag, function, "", message);
    }

    public static void b(String tag, String function, String subTag, String message) {
        d0.a(ALCLogLevel.LOG_ERROR, tag, function, subTag, message);
    }

    public static void c(String tag, String function, String message) {
        d0.a(ALCLogLevel.LOG_INFO, tag, function, "", message);
    }

    public static void c(String tag, String function, String subTag, String message) {
        d0.a(ALCLogLevel.LOG_INFO, tag, function, subTag, message);
    }

    public static void d(String tag, String function, String message) {
        d0.a(ALCLogLevel.LOG_WARN, tag, function, "", message);
    }

    public static void d(String tag, String function, String subTag, String message) {
        d0.a(ALCLogLevel.LOG_WARN, tag, function, subTag, message);
    }
}
