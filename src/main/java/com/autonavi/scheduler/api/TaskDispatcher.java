/*
 * Sends each AMapTask either to a fallback TaskScheduler, when a stored downgrade switch is on, or
 * to a ParallelTaskScheduler that is created on first use. The switch is read from preferences
 * while downgradeFlag is null and then reused. On the normal path, each task is wrapped in a
 * TaskRunnable stamped with its enqueue time and the current heartbeat tick, and the heartbeat is
 * started if it is not running. The IO and parallel entry points differ only in the queue they
 * pass to dispatch.
 */
package com.autonavi.scheduler.api;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amap.api.services.support.CpuFileFilter;
import com.amap.api.services.support.HeartbeatHandler;
import com.amap.api.services.support.TaskDispatcherPool;
import com.amap.api.services.support.SchedulerHeartbeat;
import com.amap.bundle.mapstorage.MapSharePreference;

import java.io.File;

import unnamed.TaskScheduler;

/**
 * 任务调度入口
 */
public final class TaskDispatcher {
    public static ParallelTaskScheduler scheduler;
    public static TaskDispatcherPool cache;
    public final static int CORE_COUNT;
    /**
     * Boxed so that null means the value has not been loaded yet; volatile so a value stored by
     * one thread is seen by the others.
     */
    public static volatile Boolean downgradeFlag;

    static {
        int cores;
        try {
            // Counts the entries matched by CpuFileFilter in the sysfs cpu directory; any failure falls back
            // to availableProcessors.
            cores = new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter()).length;
        } catch (Exception e) {
            cores = Math.max(Runtime.getRuntime().availableProcessors(), 1);
        }
        // Clamped so an empty directory listing still gives at least 1 core.
        CORE_COUNT = Math.max(cores, 1);
        scheduler = null;
        cache = null;
    }

    /**
     * 全局降级开关
     */
    public static boolean isDowngraded() {
        // The preference is read only while downgradeFlag is null, from the key
        // task_schedule_downgrade with a default of false.
        if (downgradeFlag == null) {
            synchronized (TaskDispatcher.class) {
                downgradeFlag = new MapSharePreference("amap_task_scheduler")
                        .getBooleanValue("task_schedule_downgrade", false);
            }
        }
        return downgradeFlag;
    }

    /**
     * 提交任务到IO优先调度器
     *
     * @param task 新任务
     */
    public static void postToIoQueue(@NonNull AMapTask task) {
        if (isDowngraded()) {
            // 执行降级处理，按优先级交给TaskScheduler执行
            TaskScheduler taskScheduler = TaskScheduler.SchedulerHolder.INSTANCE;
            Runnable runnable = task.getRunnable();
            // Maps priorities to TaskScheduler values: IMMEDIATE becomes 2, HIGH keeps the initial
            // 3, IDLE becomes 12 and NORMAL falls to the default 7.
            int priority = 3;
            switch (task.getPriority()) {
                case IMMEDIATE:
                    priority = 2;
                    break;
                case HIGH:
                    break;
                case IDLE:
                    priority = 12;
                    break;
                default:
                    priority = 7;
                    break;
            }
            taskScheduler.submitWithPriority(priority, runnable);
            return;
        }

        if (isDowngraded()) {
            TaskScheduler.SchedulerHolder.INSTANCE.executeDelayed(task.getRunnable(), 0L);
            return;
        }
        // Wrapping here assigns the sequence number, so tasks of equal priority are ordered by
        // when they reached this call.
        TaskRunnable taskRunnable = new TaskRunnable(task);
        // 确保计时器已启动
        if (!SchedulerHeartbeat.running) {
            SchedulerHeartbeat.running = true;
            HeartbeatHandler.handler.removeCallbacks(SchedulerHeartbeat.beat);
            HeartbeatHandler.handler.postDelayed(SchedulerHeartbeat.beat, 1000L);
        }
        // 记录入队时的计时
        taskRunnable.startTick = SchedulerHeartbeat.seconds;
        taskRunnable.record.enqueueTime = SystemClock.elapsedRealtime();

        // Creates the shared scheduler on first use; the second null check under the lock stops
        // two racing first callers from each building one.
        if (scheduler == null) {
            synchronized (TaskDispatcher.class) {
                if (scheduler == null) {
                    scheduler = new ParallelTaskScheduler();
                }
            }
        }
        ParallelTaskScheduler mScheduler = scheduler;
        ParallelTaskScheduler.TaskQueue ioQueue = mScheduler.ioQueue;
        // An empty name drops the task: it is never dispatched, so its runnable never runs. The
        // constructors reject null names but accept empty ones.
        if (TextUtils.isEmpty(task.getName())) {
            Log.getStackTraceString(new IllegalArgumentException("invalid task:" + taskRunnable));
        } else {
            mScheduler.dispatch(taskRunnable, ioQueue);
        }
    }

    /**
     * 提交任务到并行队列
     *
     * @param task 新任务
     */
    public static void postToParallelQueue(@NonNull AMapTask task) {

        // Uses the same downgrade mapping as postToIoQueue: IMMEDIATE 2, HIGH 3, IDLE 12, NORMAL
        // 7.
        if (isDowngraded()) {
            // 执行降级处理，按优先级交给TaskScheduler执行
            TaskScheduler taskScheduler = TaskScheduler.SchedulerHolder.INSTANCE;
            Runnable runnable = task.getRunnable();
            int priority = 3;
            switch (task.getPriority()) {
                case IMMEDIATE:
                    priority = 2;
                    break;
                case HIGH:
                    break;
                case IDLE:
                    priority = 12;
                    break;
                default:
                    priority = 7;
                    break;
            }
            taskScheduler.submitWithPriority(priority, runnable);
            return;
        }

        if (isDowngraded()) {
            TaskScheduler.SchedulerHolder.INSTANCE.executeDelayed(task.getRunnable(), 0L);
            return;
        }
        TaskRunnable taskRunnable = new TaskRunnable(task);
        // 确保计时器已启动
        if (!SchedulerHeartbeat.running) {
            SchedulerHeartbeat.running = true;
            HeartbeatHandler.handler.removeCallbacks(SchedulerHeartbeat.beat);
            HeartbeatHandler.handler.postDelayed(SchedulerHeartbeat.beat, 1000L);
        }
        // 记录入队时的计时
        taskRunnable.startTick = SchedulerHeartbeat.seconds;
        taskRunnable.record.enqueueTime = SystemClock.elapsedRealtime();

        if (scheduler == null) {
            synchronized (TaskDispatcher.class) {
                if (scheduler == null) {
                    scheduler = new ParallelTaskScheduler();
                }
            }
        }
        ParallelTaskScheduler mScheduler = scheduler;
        ParallelTaskScheduler.TaskQueue parallelQueue = mScheduler.parallelQueue;
        if (TextUtils.isEmpty(task.getName())) {
            Log.getStackTraceString(new IllegalArgumentException("invalid task:" + taskRunnable));
        } else {
            // Follows the same path as postToIoQueue, except the target is the parallel queue,
            // which allows 4 running tasks.
            mScheduler.dispatch(taskRunnable, parallelQueue);
        }
    }

}
