package com.amap.api.services.support;

/**
 * Reports a caught error with the short codes of the failing place.
 */
public final class ErrorReporter {
    public static void report(String source, String tag, Throwable throwable) {
        CrashHandler.reportError(source, tag, throwable);
    }

    /** Reports a caught error whose place carries no codes. */
    public static void report(Throwable throwable) {
        report("", "", throwable);
    }
}
