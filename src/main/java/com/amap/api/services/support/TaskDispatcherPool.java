package com.amap.api.services.support;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread pool of the task dispatcher, one thread per core; idle threads end after 30 seconds.
 */
public final class TaskDispatcherPool extends ThreadPoolExecutor {
    public TaskDispatcherPool() {
        super(cores(), cores(), 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "TaskDispatcher-" + count.incrementAndGet());
            }
        });
        allowCoreThreadTimeOut(true);
    }

    private static int cores() {
        return Math.max(2, Runtime.getRuntime().availableProcessors());
    }
}
