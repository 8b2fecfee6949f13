package com.airbnb.lottie.lite.utils;

import com.amap.api.services.support.AnimationLogger;

public final class Logger {
    public static final AnimationLogger logger = new AnimationLogger();

    public static void ensureLogger() {
        logger.getClass();
    }

    public static void warn(String message) {
        logger.warning(message, null);
    }

    public interface LoggerInterface {
        void onLogger(String tag, String message, Exception exception);
    }
}
