package com.amap.api.services.support;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs work off the main thread, after the delay.
 */
public final class BackgroundScheduler {
    public static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2);

    public static void schedule(Runnable runnable, long delayMillis) {
        if (delayMillis <= 0) {
            EXECUTOR.execute(runnable);
        } else {
            EXECUTOR.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        }
    }
}
