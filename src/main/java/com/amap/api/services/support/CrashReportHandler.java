/*
 * Installs a process-wide uncaught exception handler that starts a report thread for each crash.
 * It keeps the handler it replaced so that thread can forward the crash to it.
 */
package com.amap.api.services.support;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    public static Thread.UncaughtExceptionHandler previousHandler;
    public static volatile boolean installed;

    public static void install() {
        if (installed) {
            return;
        }
        // The flag is set before the default handler is checked, so if no default handler was
        // present, no later call installs one.
        installed = true;
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler != null && !(defaultHandler instanceof CrashReportHandler)) {
            previousHandler = defaultHandler;
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler());
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LocPluginCrashTask crashReporter = new LocPluginCrashTask(throwable, thread);
        crashReporter.start();
    }
}
