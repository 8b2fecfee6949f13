package com.amap.api.services.support;

import unnamed.ExceptionLogger;

public final class CaughtExceptionLogger {
    /**
     * Logs a caught exception of the class and method named.
     */
    public static void log(String className, String method, Throwable throwable) {
        ExceptionLogger.logException(className, method, throwable);
    }
}
