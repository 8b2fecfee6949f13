/*
 * Runs wrapped tasks on one shared thread pool, while three TaskQueue objects cap how many may run
 * at once: the IO queue at POOL_SIZE, the parallel queue at 4, and the serial queue at 1, and that
 * only while the other two have nothing running. dispatch either claims a slot and hands the task
 * to the executor, or parks it in that queue's priority-ordered pending set. When a task finishes,
 * the executor's after-execute hook frees its slot and drains waiting work, first from the same
 * queue, then from the parallel queue, then from the serial queue. Each queue's runningCount is
 * the shared state, so every acquire or successful tryAcquire must be matched by one release.
 */
package com.autonavi.scheduler.api;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.amap.api.services.support.TaskSchedulerDowngrade;
import com.autonavi.common.utils.DebugConstant;

import java.util.Comparator;
import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 支持优先级感知的并行调度器，包含IO、Parallel、Serial三级队列；
 * 三级队列的任务最终都放入同一个线程池中运行，空闲线程30s后退出；
 * IO队列的最大并发数根据CPU核心数决定，范围为2到5；
 * Parallel队列最多同时运行4个任务；
 * Serial队列同一时间只允许一个任务执行，且仅在IO和Parallel队列都空闲时执行
 */

public final class ParallelTaskScheduler {
    /**
     * CORE_COUNT is clamped to the range 2 to 5, so 8 cores give 5 and 1 core gives 2.
     */
    public static final int POOL_SIZE = Math.max(2, Math.min(5, TaskDispatcher.CORE_COUNT));
    // IO优先队列，最大并发数为POOL_SIZE
    public final TaskQueue ioQueue;
    // 高优先级及普通任务队列，最大并发数为4
    public final TaskQueue parallelQueue;
    // 串行任务队列，最大并发数为1
    public final TaskQueue serialQueue;
    // 底层线程池，线程统一在这里创建
    public final AMapThreadPoolExecutor executor;

    public ParallelTaskScheduler() {
        new Handler(Looper.getMainLooper());
        ioQueue = new TaskQueue(POOL_SIZE);
        parallelQueue = new TaskQueue(4);  // 限流同时执行数量，不会立刻创建4个，而是按需放入线程池当中使用
        serialQueue = new TaskQueue(1);
        serialQueue.setAcquirer(new TaskQueue.IAcquireExt() {
            @Override
            public final boolean tryAcquire() {
                // This runs inside serialQueue.tryAcquire, so the serial queue's lock is held
                // while each isIdle briefly takes the IO queue's lock and then the parallel
                // queue's lock.
                if (ioQueue.isIdle() && parallelQueue.isIdle()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Runs on the worker thread after each task, even when the task threw, so a failing task
        // still gives its slot back.
        executor = new AMapThreadPoolExecutor(new AMapThreadPoolExecutor.OnAfterExecuteListener() {
            @Override
            public final void afterExecute(Runnable r, Throwable t) {
                if (!(r instanceof TaskRunnable)) {
                    return;
                }
                TaskRunnable taskRunnable = (TaskRunnable) r;
                TaskQueue taskQueue = taskRunnable.queue;
                // instanceof is false for a null queue, so a task that never had a queue assigned
                // releases nothing.
                if (!(taskQueue instanceof TaskQueue)) {
                    return;
                }
                // Frees the slot that this task held in the queue it was started from.
                taskQueue.release();
                // If this queue started nothing new and is not the serial queue, the freed thread
                // is offered to the parallel queue, and then to the serial queue.
                if (!drainQueue(taskQueue) && taskQueue != serialQueue && !drainQueue(parallelQueue)) {
                    drainQueue(serialQueue);
                }
            }
        });
    }

    /**
     * 核心调度逻辑，不管任务进入哪个队列，这里都是兜底调度
     *
     * @param task 待执行的任务
     * @param todo 执行队列
     */
    public final void dispatch(@NonNull TaskRunnable task, @NonNull TaskQueue todo) {
        // 只有白名单内的任务保留HIGH/IMMEDIATE的记录优先级，其余任务的记录优先级降为NORMAL
        AMapTask.Priority priority = task.task.getPriority();
        // The id joins token and name, so token 32 with name vui_sdk_init gives 32vui_sdk_init.
        // Only the record is lowered; the task's own priority still picks the path below and the
        // order in pending.
        boolean keepPriority = true;
        if (priority == AMapTask.Priority.HIGH) {
            final String id = task.task.getModuleToken() + task.task.getName();
            keepPriority = id.equals("32vui_sdk_init") || id.equals("32async_preload_task");
        } else if (priority == AMapTask.Priority.IMMEDIATE) {
            final String id = task.task.getModuleToken() + task.task.getName();
            keepPriority = id.equals("35getCellLocation");
        }
        if (!keepPriority) {
            if (DebugConstant.DEBUG) {
                Objects.toString(task.task.getPriority());
            }
            task.record.priority = AMapTask.Priority.NORMAL;
        }

        TaskQueue queue = todo;
        switch (task.task.getPriority()) {
            // acquire bypasses both the limit and any acquirer, so an IMMEDIATE task sent to the
            // serial queue starts even while other queues are busy, and it can push runningCount
            // above maxConcurrency.
            case IMMEDIATE:
                // 最高优先级的任务，强制入队
                todo.acquire();
                task.queue = todo;
                executor.execute(task);
                break;
            case IDLE:
                todo = queue = serialQueue;
            default:
                if (queue.tryAcquire()) {
                    // 队列有空位，可以直接执行
                    task.queue = queue;
                    executor.execute(task);
                } else {
                    // 队列排满，放到等待队列当中，排队执行
                    synchronized (queue) {
                        // Draining right after put lets the task start at once if another thread
                        // released a slot between the failed tryAcquire above and this point.
                        task.queue = queue;
                        queue.pending.put(task);
                        // 尝试调度等待中的任务
                        drainQueue(queue);
                    }
                }
                break;
        }

        // 等待任务过多时降级调度器
        int queueSize = todo.size();
        // Only waiting tasks are counted, not running ones; for example, 65 pending tasks in the
        // target queue trigger a downgrade report on every dispatch to it while the count stays
        // above 64.
        if (queueSize > 64) {
            TaskSchedulerDowngrade.downgradeTaskScheduler("Queue's size over 64, queueSize:" + queueSize);
        }
    }

    /**
     * 取任务执行，伴随当前任务执行完成的异步调用，当前队列有新任务，立刻填充执行
     *
     * @param mTaskQueue 待调度的队列
     * @return 是否有新任务被调度
     */
    public final boolean drainQueue(@NonNull TaskQueue mTaskQueue) {
        TaskQueue taskQueue = mTaskQueue;
        synchronized (taskQueue) {
            // Peeking first avoids claiming a slot when nothing is waiting.
            TaskRunnable nextTask = taskQueue.pending.peek();
            boolean hasNextTaskScheduled = false;
            // Starts as many waiting tasks as free slots allow, highest priority first; for
            // example, 2 free slots and 5 waiting tasks start 2 and leave 3 pending.
            while (true) {
                if (nextTask == null || !taskQueue.tryAcquire()) {
                    // 已无等待任务，或者没有空位
                    break;
                }
                TaskRunnable polled = taskQueue.pending.poll();
                if (polled == null) {
                    // 没有取到任务，归还占用的名额
                    taskQueue.release();
                    break;
                }
                // A polled task keeps the queue set at dispatch, so when it finishes it releases
                // this same queue.
                executor.execute(polled);
                hasNextTaskScheduled = true;
                nextTask = taskQueue.pending.peek();
            }
            return hasNextTaskScheduled;
        }
    }

    /**
     * 优先级感知队列支持一定程度的并行控制
     */
    public final static class TaskQueue {
        /**
         * Orders by priority ordinal first and then by sequence number, so tasks of equal priority
         * leave in the order they were wrapped.
         */
        public static final Comparator<TaskRunnable> COMPARATOR = new Comparator<TaskRunnable>() {
            @Override
            public final int compare(TaskRunnable o1, TaskRunnable o2) {
                int prioDelta = o1.task.getPriority().ordinal() - o2.task.getPriority().ordinal();
                return prioDelta == 0 ? o1.sequenceNumber - o2.sequenceNumber : prioDelta;
            }
        };
        public final int maxConcurrency;
        // 等待队列，支持优先级感知
        public final PriorityBlockingQueue<TaskRunnable> pending;
        // 运行中任务数量
        public int runningCount = 0;
        // 强控条件
        public IAcquireExt acquirer;

        public TaskQueue(int maxConcurrency) {
            this.maxConcurrency = maxConcurrency;
            // The initial capacity only sizes the backing array; PriorityBlockingQueue is
            // unbounded, so put never blocks.
            this.pending = new PriorityBlockingQueue<>(maxConcurrency * 2, COMPARATOR);
        }

        public final void setAcquirer(IAcquireExt acquirer) {
            this.acquirer = acquirer;
        }

        public final synchronized int size() {
            return pending.size();
        }

        public final synchronized boolean isIdle() {
            return runningCount == 0;
        }

        /**
         * The count is not checked against zero, so each call must pair with exactly one earlier
         * acquire or successful tryAcquire.
         */
        public final synchronized void release() {
            runningCount--;
        }

        /**
         * 尝试执行，线程安全
         *
         * @return 能否执行
         */
        public synchronized final boolean tryAcquire() {
            // A queue with an acquirer needs both a free slot and the acquirer's consent; for
            // example, the serial queue with 0 running still refuses while the IO queue has a task
            // running.
            boolean normal = runningCount < maxConcurrency;
            boolean accepted = acquirer != null ? (normal && acquirer.tryAcquire()) : normal;
            if (accepted) {
                runningCount++;
            }
            return accepted;
        }

        /**
         * This increment does not check the limit. If it pushes runningCount past maxConcurrency,
         * tryAcquire refuses until enough releases bring the count back below the limit.
         */
        public final synchronized void acquire() {
            runningCount++;
        }

        public interface IAcquireExt {
            boolean tryAcquire();
        }
    }

    /**
     * for feature of afterExecute
     */
    public final static class AMapThreadPoolExecutor extends ThreadPoolExecutor {
        /**
         * Static, so thread numbers keep rising across every executor and every
         * NamedThreadFactory.
         */
        public final static AtomicInteger threadCounter = new AtomicInteger(0);
        public final OnAfterExecuteListener afterExecuteListener;

        public AMapThreadPoolExecutor(OnAfterExecuteListener afterExecuteListener) {
            // With a SynchronousQueue and no practical maximum, execute hands work to an idle
            // thread or creates a new one, and never buffers it. The TaskQueue limits are what
            // bound concurrency, and threads beyond the two core threads exit after 30 idle
            // seconds.
            super(2, Integer.MAX_VALUE, 30L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory());
            this.afterExecuteListener = afterExecuteListener;
        }

        @Override
        public final void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            // Runs on the worker thread that ran r, so the listener's release and draining also
            // happen on that thread.
            afterExecuteListener.afterExecute(r, t);
        }

        public interface OnAfterExecuteListener {
            void afterExecute(Runnable r, Throwable t);
        }
    }

}
