package com.autonavi.utils.os;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared pool for background work.
 */
public final class ThreadPool {
    private static final ExecutorService DEFAULT = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), new ThreadFactory() {
                private final AtomicInteger count = new AtomicInteger();

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "default-pool-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            });

    private ThreadPool() {
    }

    public static ExecutorService defaultPool() {
        return DEFAULT;
    }
}
