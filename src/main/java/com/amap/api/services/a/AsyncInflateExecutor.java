package com.amap.api.services.a;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The background executor for asynchronous view inflation: one worker thread that ends when idle.
 */
public final class AsyncInflateExecutor {
    private static volatile ThreadPoolExecutor executor;

    private AsyncInflateExecutor() {
    }

    public static Executor get() {
        if (executor == null) {
            synchronized (AsyncInflateExecutor.class) {
                if (executor == null) {
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(), r -> new Thread(r, "async_inflate"));
                    pool.allowCoreThreadTimeOut(true);
                    executor = pool;
                }
            }
        }
        return executor;
    }
}
