package com.amap.api.services.support;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pool of the parallel task scheduler, one thread per core; its queue size is watched for the
 * downgrade.
 */
public final class TaskThreadPool extends ThreadPoolExecutor {
    public TaskThreadPool() {
        super(cores(), cores(), 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "TaskScheduler-" + count.incrementAndGet());
            }
        });
    }

    private static int cores() {
        return Math.max(2, Runtime.getRuntime().availableProcessors());
    }
}
