package com.airbnb.lottie.lite.utils;

import com.amap.api.services.support.xj;

public final class Logger {
    public static final xj logger = new xj();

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
