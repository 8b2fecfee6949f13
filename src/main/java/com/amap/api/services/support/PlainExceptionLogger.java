package com.amap.api.services.support;

import unnamed.ExceptionLogger;

public final class PlainExceptionLogger {
    /**
     * Logs a caught exception.
     */
    public static void a(Throwable throwable) {
        ExceptionLogger.logException(throwable);
    }
}
