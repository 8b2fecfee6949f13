/*
 * Default factory for three schedulers: the main looper, one background thread, and a shared pool.
 * Each scheduler is held in its own holder class, so its Handler or executor is built only when
 * that scheduler is first requested. After that, every call returns the same instance.
 */
package com.autonavi.minimap.ajx3.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DefaultSchedulerProvider implements ISchedulerProvider {
    @Override
    public IScheduler mainThread() {
        return MainSchedulerHolder.INSTANCE;
    }
    @Override
    public IScheduler singleThread() {
        return SingleSchedulerHolder.INSTANCE;
    }
    @Override
    public IScheduler newThread() {
        return NewThreadSchedulerHolder.INSTANCE;
    }
    public static class MainSchedulerHolder {
        private static final IScheduler INSTANCE = new IScheduler() {
            // Wraps the main looper, so posted runnables run on the UI thread in queue order.
            private final Handler executor = new Handler(Looper.getMainLooper());

            @Override
            public void post(Runnable runnable) {
                executor.post(runnable);
            }

            @Override
            public void postDelay(Runnable runnable, long delayMillSeconds) {
                executor.postDelayed(runnable, delayMillSeconds);
            }

            @Override
            public void postDelay(Runnable runnable, long time, TimeUnit unit) {
                // Handler only takes milliseconds, so the unit is converted first; for example, 2
                // with SECONDS becomes postDelayed(runnable, 2000).
                executor.postDelayed(runnable, unit.toMillis(time));
            }
        };

        private MainSchedulerHolder() {}
    }
    public static class SingleSchedulerHolder {
        private static final IScheduler INSTANCE = new IScheduler() {

            // One worker thread runs tasks one at a time, so tasks posted here never overlap.
            private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

            @Override
            public void post(Runnable runnable) {
                executor.execute(runnable);
            }

            @Override
            public void postDelay(Runnable runnable, long delayMillSeconds) {
                executor.schedule(runnable, delayMillSeconds, TimeUnit.MILLISECONDS);
            }

            @Override
            public void postDelay(Runnable runnable, long time, TimeUnit unit) {
                executor.schedule(runnable, time, unit);
            }
        };

        private SingleSchedulerHolder() {}
    }
    public static class NewThreadSchedulerHolder {
        private static final IScheduler INSTANCE = new IScheduler() {

            // Despite the holder's name, no thread is made per task. All callers share five pool
            // threads, and extra tasks wait in the queue.
            private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);

            @Override
            public void post(Runnable runnable) {
                executor.execute(runnable);
            }

            @Override
            public void postDelay(Runnable runnable, long delayMillSeconds) {
                executor.schedule(runnable, delayMillSeconds, TimeUnit.MILLISECONDS);
            }

            @Override
            public void postDelay(Runnable runnable, long time, TimeUnit unit) {
                executor.schedule(runnable, time, unit);
            }
        };

        private NewThreadSchedulerHolder() {}
    }
}
