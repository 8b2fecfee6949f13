/*
 * Runs tasks on AsyncTask's shared thread pool after an optional delay. A wrapper is first posted
 * to the main-thread handler; when it fires it submits the task to the pool, and if the pool
 * rejects it, the wrapper re-posts itself to retry later.
 */
package com.amap.api.services.support;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.minimap.HostKeep;

import java.util.concurrent.RejectedExecutionException;

@HostKeep
public final class MainThreadPoster2 {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static final class PoolRunnable implements Runnable {
        public Runnable task;

        public PoolRunnable(Runnable runnable) {
            this.task = runnable;
        }

        @Override
        public final void run() {
            if (this.task != null) {
                try {
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(this.task);
                } catch (RejectedExecutionException unused) {
                    // pool is saturated, retry from the main thread later
                    MainThreadPoster2.MAIN_HANDLER.post(this);
                    // Returning before the clear below keeps task set for the re-posted wrapper's
                    // retry.
                    return;
                }
            }
            // Clearing after a successful hand-off makes any further run of this wrapper a no-op.
            this.task = null;
        }
    }

    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            PoolRunnable poolRunnable = new PoolRunnable(runnable);
            Message obtain = Message.obtain(MAIN_HANDLER, poolRunnable);
            obtain.obj = runnable;
            // The original runnable as obj and its hash code as what let Handler queries by what
            // and object match this message.
            obtain.what = runnable.hashCode();
            MAIN_HANDLER.sendMessageDelayed(obtain, delayMillis);
        }
    }
}
