package com.amap.api.services.support;

import unnamed.ExceptionLogger;

public final class PlainExceptionLogger {
    /**
     * Logs a caught exception.
     */
    public static void log(Throwable throwable) {
        ExceptionLogger.logException(throwable);
    }
}
