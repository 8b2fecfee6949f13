/*
 * Runs on its own thread for each uncaught exception. When the stack trace points into location
 * packages, it records a crash count against the local location plugin, then hands the exception
 * to the handler CrashReportHandler replaced. Forwarding happens on both the normal and the
 * failing path, so recording never swallows the crash.
 */
package com.amap.api.services.support;

import android.util.Log;

import unnamed.PluginBean;

public final class LocPluginCrashTask extends Thread {
    public final Thread thread;
    public final Throwable throwable;

    public LocPluginCrashTask(Throwable throwable, Thread thread) {
        super("LocPluginCrashTask");
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        int blackListBitMask;
        try {
            if (throwable != null) {
                String stackTrace = Log.getStackTraceString(throwable);
                if (stackTrace != null
                        && (stackTrace.contains("com.amap.bundle.location") || stackTrace.contains("com.amap.location"))) {
                    // Nothing is counted when the plugin info file yields no bean.
                    PluginBean localPlugin = PluginBean.load("local_plugin_info_1202.txt");
                    if (localPlugin != null) {
                        Throwable e = throwable;
                        boolean isClassNotFound = e instanceof NoClassDefFoundError
                                || e instanceof ClassNotFoundException
                                || e instanceof IncompatibleClassChangeError
                                || e instanceof ClassCastException
                                || e instanceof NoSuchMethodException
                                || e instanceof NoSuchMethodError
                                || e instanceof NoSuchFieldException
                                || e instanceof NoSuchFieldError;
                        // Linkage and reflection lookup failures, such as NoSuchMethodError, get
                        // mask 2; any other throwable, such as a NullPointerException, gets mask
                        // 1.
                        blackListBitMask = isClassNotFound ? 2 : 1;
                        LocPluginCounter.addLocPluginCount(localPlugin, "loc_plugin_crash_sp",
                                "loc_plugin_black_list", blackListBitMask);
                        Throwable crashed = this.throwable;
                        boolean isDebug = DebugLogger.DEBUG;
                        Log.getStackTraceString(crashed);
                        DebugLogger.requireLocProcess();
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while recording is caught here, so the original crash still reaches the
            // previous handler.
            if (CrashReportHandler.previousHandler != null) {
                CrashReportHandler.previousHandler.uncaughtException(thread, throwable);
            }
            return;
        }
        if (CrashReportHandler.previousHandler != null) {
            CrashReportHandler.previousHandler.uncaughtException(thread, throwable);
        }
    }
}
