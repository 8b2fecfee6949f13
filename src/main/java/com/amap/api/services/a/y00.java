package com.amap.api.services.a;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The background executor for asynchronous view inflation: one worker thread that ends when idle.
 */
public final class y00 {
    private static volatile ThreadPoolExecutor executor;

    private y00() {
    }

    public static Executor a() {
        if (executor == null) {
            synchronized (y00.class) {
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
