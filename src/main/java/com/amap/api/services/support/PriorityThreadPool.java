/*
 * An executor that runs tasks on a ThreadPoolExecutor backed by a priority queue. Pools built with
 * the forwarding flag, such as the shared singleton, hand every task to the global TaskScheduler
 * instead. Other pools wrap each runnable in a PriorityTask. If their executor rejects a task, it
 * is re-posted through the main thread when all core threads are busy; otherwise the rejection is
 * printed and the task is dropped.
 */
package com.amap.api.services.support;

import android.os.SystemClock;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.TaskScheduler;

public final class PriorityThreadPool implements Executor {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the published
     * instance visible to every thread.
     */
    public static volatile PriorityThreadPool instance = null;
    /**
     * Starts at 1, so threads are named ThreadPool-1, ThreadPool-2 and so on, across every pool
     * using this factory.
     */
    public static final AtomicLong threadCounter = new AtomicLong(1);
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public final Thread newThread(Runnable runnable) {
            return new Thread(runnable, "ThreadPool-" + PriorityThreadPool.threadCounter.getAndIncrement());
        }
    };
    /**
     * Orders tasks by ascending priority value, so smaller runs first. A pair where either task is
     * not a PriorityTask compares as equal.
     */
    public static final Comparator<Runnable> taskComparator = new Comparator<Runnable>() {
        @Override
        public final int compare(Runnable runnable, Runnable runnable2) {
            Runnable runnable3 = runnable;
            Runnable runnable4 = runnable2;
            return ((runnable3 instanceof PriorityTask) && (runnable4 instanceof PriorityTask)) ? ((PriorityTask) runnable3).priority - ((PriorityTask) runnable4).priority : 0;
        }
    };
    public final ThreadPoolExecutor executor;
    public final boolean isPriorityPool;

    /**
     * Wraps a runnable with a fixed priority of 2.
     */
    public static final class PriorityTask extends NamedTimedRunnable {
        public final Runnable runnable;
        public final int priority;

        public PriorityTask(Runnable runnable) {
            super(null);
            this.runnable = runnable;
            this.priority = 2;
        }

        @Override
        public final Runnable getWrappedRunnable() {
            return this.runnable;
        }

        @Override
        public final void run() {
            // A null wrapped runnable makes the task do nothing.
            if (this.runnable != null) {
                SystemClock.currentThreadTimeMillis();
                this.runnable.run();
            }
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder().append(getName2()).append("[");
            int priority = this.priority;
            // Priority 1 prints 3, priority 2 prints 7, and anything else prints 11. With the
            // fixed priority 2, the result is "name[7]".
            return StringJoinUtils.appendIntAndBuild(builder, priority != 1 ? priority != 2 ? 11 : 7 : 3, "]");
        }
    }

    public PriorityThreadPool() {
        // Default pool: five core threads, a plain executor and no forwarding.
        this(5, false, false, threadFactory);
    }

    public PriorityThreadPool(int i) {
        this(i, false, false, threadFactory);
    }

    /**
     * Uses core size i, a maximum of 256, and a 1-second idle timeout for extra threads. The 256
     * passed to the queue is only its initial capacity, because PriorityBlockingQueue is
     * unbounded.
     */
    public PriorityThreadPool(int i, boolean z, boolean z2, ThreadFactory threadFactory2) {
        PriorityBlockingQueue priorityBlockingQueue = new PriorityBlockingQueue(256, taskComparator);
        // Either flag selects the tracking executor, but only z makes execute forward tasks to
        // TaskScheduler.
        if (z || z2) {
            this.executor = new TrackingThreadPoolExecutor(i, 256, 1L, TimeUnit.SECONDS, priorityBlockingQueue, threadFactory2);
        } else {
            this.executor = new ThreadPoolExecutor(i, 256, 1L, TimeUnit.SECONDS, priorityBlockingQueue, threadFactory2);
        }
        this.isPriorityPool = z;
    }

    public static PriorityThreadPool getInstance() {
        if (instance == null) {
            synchronized (PriorityThreadPool.class) {
                if (instance == null) {
                    int i = TaskScheduler.MAX_THREADS;
                    // The singleton has five core threads and both flags set, so its execute
                    // always forwards to TaskScheduler.
                    instance = new PriorityThreadPool(5, true, true, threadFactory);
                }
            }
        }
        return instance;
    }

    @Override
    public final void execute(Runnable runnable) {
        boolean z = false;
        // A null runnable is ignored without error.
        if (runnable == null) {
            return;
        }
        // Forwarding pools wrap the runnable in a ScheduledCommand and run it on the scheduler's
        // executor, bypassing this pool's own executor.
        if (this.isPriorityPool) {
            int i = TaskScheduler.MAX_THREADS;
            TaskScheduler scheduler = TaskScheduler.SchedulerHolder.INSTANCE;
            ScheduledCommand command = new ScheduledCommand(null, 7, runnable, false);
            scheduler.executor.execute(command);
            return;
        }
        PriorityTask priorityTask = new PriorityTask(runnable);
        try {
            this.executor.execute(priorityTask);
        } catch (RejectedExecutionException e) {
            if (this.isPriorityPool) {
                int i2 = TaskScheduler.MAX_THREADS;
                TaskScheduler schedulerHolder = TaskScheduler.SchedulerHolder.INSTANCE;
                if (!TaskScheduler.USE_CUSTOM_QUEUE) {
                    schedulerHolder.getClass();
                } else if (schedulerHolder.isThrottled) {
                    z = true;
                }
            } else if (this.executor.getActiveCount() >= this.executor.getCorePoolSize()) {
                z = true;
            }
            if (z) {
                MainThreadPoster.post(new RequeueTask(this, priorityTask));
            } else {
                e.printStackTrace();
            }
        }
    }
}
