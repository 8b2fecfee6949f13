package com.amap.api.services.a;

import unnamed.PluginBean;

/**
 * The crash guard of the location plug-in: once installed, an uncaught exception while the plug-in
 * is loaded (LocationPluginManager.PluginLoader) adds one to its crash count, which
 * LocationPluginManager reads before loading it on a later start, and then goes on to the handler
 * installed before.
 */
public final class LocationPluginCrashGuard {
    private static boolean installed;

    public static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                try {
                    if (LocationPluginManager.PluginLoader.loaded) {
                        LocationPluginTroubleCounter.addLocPluginCount(PluginBean.load("local_plugin_info_1202.txt"),
                                "loc_plugin_crash_sp", "loc_plugin_black_list", 1);
                    }
                } catch (Throwable ignored) {
                    // counting must not hide the crash
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
