package com.autonavi.utils.os;

/**
 * Runs work off the main thread, on the shared pool.
 */
public final class ThreadExecutor {
    private ThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        ThreadPool.defaultPool().execute(runnable);
    }
}
