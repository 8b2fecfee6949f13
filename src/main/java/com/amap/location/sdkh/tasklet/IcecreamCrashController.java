package com.amap.location.sdkh.tasklet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Puts a plugin on the black list when the process crashes inside it, so the next start skips it.
 */
public class IcecreamCrashController {

    private static final Map<String, IcecreamInfo> sRunning = new ConcurrentHashMap<>();
    private static volatile boolean sInit;

    public static synchronized void init() {
        if (sInit) {
            return;
        }
        sInit = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                blame(e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    static void watch(IcecreamInfo info) {
        if (info != null && info.mainClass != null && !info.mainClass.isEmpty()) {
            sRunning.put(info.mainClass, info);
        }
    }

    private static void blame(Throwable e) {
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            for (StackTraceElement element : cause.getStackTrace()) {
                for (IcecreamInfo info : sRunning.values()) {
                    String pkg = info.mainClass.substring(0, Math.max(0, info.mainClass.lastIndexOf('.')));
                    if (!pkg.isEmpty() && element.getClassName().startsWith(pkg)) {
                        IcecreamStorage.addToBlackList(info.name.split("_")[0], info.md5);
                        return;
                    }
                }
            }
        }
    }
}
