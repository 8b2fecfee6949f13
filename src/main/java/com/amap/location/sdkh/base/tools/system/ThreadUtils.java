/*
 * Supplies executors for background work. A general pool is built in the static initializer and
 * used through execute. A separate single-thread executor is built lazily on first request.
 * Threads of the general pool log uncaught exceptions through their handler.
 */
package com.amap.location.sdkh.base.tools.system;

import android.os.Looper;

import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static final String TAG = "locationThread";
    public static final Executor customerExecutor;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = 1;
    /**
     * Example: with 4 processors this is 9. Extra threads start only when the queue is full, and
     * the deque given at construction is unbounded, so the pool runs on its one core thread.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Seconds that an idle thread above the core count waits before it ends.
     */
    private static final long KEEP_ALIVE = 3L;
    private static final ThreadFactory threadFactory;

    public static void execute(Runnable runnable) {
        customerExecutor.execute(runnable);
    }

    private static volatile Executor sExecutor = null;

    private static final Object sExecutorLock = new Object();

    public static Executor getExector() {
        // Double-checked locking on the volatile field builds the executor only once. It has one
        // thread and a queue of 2048 tasks. When the queue is full, DiscardOldestPolicy drops the
        // oldest queued task to admit the new one.
        if (sExecutor == null) {
            synchronized (sExecutorLock) {
                if (sExecutor == null) {
                    sExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(2048), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "SignalAync");
                        }
                    }, new ThreadPoolExecutor.DiscardOldestPolicy());
                }
            }
        }
        return sExecutor;
    }

    public static Looper getNotNullLooper(Looper looper) {
        // A null looper falls back to the main thread's looper.
        return looper == null ? Looper.getMainLooper() : looper;
    }

    public ThreadUtils() {
    }

    public static class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        private UncaughtExceptionHandler() {
        }

        public void uncaughtException(Thread t, Throwable e) {
            LogUtils.e(TAG, t.getName() + "线程发生异常", e);
        }
    }

    static {
        // Runs after the static fields above are initialized in textual order, so
        // MAXIMUM_POOL_SIZE already holds its value here.
        threadFactory = new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "LocationThreadPool");
                t.setUncaughtExceptionHandler(new UncaughtExceptionHandler());
                return t;
            }
        };
        customerExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);

    }
}
