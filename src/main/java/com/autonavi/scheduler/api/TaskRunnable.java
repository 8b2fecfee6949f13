/*
 * Wraps an AMapTask as the Runnable actually handed to the executor, carrying the queue it
 * occupies, a sequence number that breaks ties in the pending order, and timing data. run measures
 * how long the task waited, both in elapsed realtime and in heartbeat seconds, then runs the
 * wrapped runnable and stamps its completion time into the record. A wrapper that runs a second
 * time resets its enqueue marks first, so that run's wait reads as about zero.
 */
package com.autonavi.scheduler.api;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.amap.api.services.support.HeartbeatHandler;
import com.amap.api.services.support.SchedulerHeartbeat;
import com.autonavi.common.utils.DebugConstant;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 封装的一层Runnable，增加了一些属性
 */
public final class TaskRunnable implements Runnable {
    /**
     * 原始任务
     */
    @NonNull
    public final AMapTask task;
    /**
     * 任务实体
     */
    @NonNull
    public final Runnable runnable;
    /**
     * 任务的生命周期记录
     */
    @NonNull
    public final TaskRecord record;
    /**
     * 任务序号，用于同优先级任务的排序
     */
    public final int sequenceNumber;
    /**
     * 入队时的计时器读数
     */
    public long startTick;
    /**
     * 任务执行所属队列，执行完成后用于释放占用
     */
    public ParallelTaskScheduler.TaskQueue queue;
    /**
     * 全局序号生成器
     */
    public final static AtomicInteger sequence = new AtomicInteger(0);

    /**
     * TaskRecord keeps its own priority field, so dispatch can lower the recorded priority without
     * touching the task's own.
     */
    public TaskRunnable(@NonNull AMapTask task) {
        this.task = task;
        this.runnable = task.getRunnable();
        this.record = new TaskRecord(task.getModuleToken(), task.getName(), task.getPriority());
        this.sequenceNumber = sequence.incrementAndGet();
        // After the reset the next wrapper draws 1, so it sorts ahead of older waiting tasks of
        // the same priority.
        if (this.sequenceNumber == Integer.MAX_VALUE) {
            // 序号即将溢出，重新从0开始计数
            sequence.set(0);
        }
    }

    @Override
    public final void run() {
        long beforeHeartBeat = SystemClock.elapsedRealtime();

        if (record.startTime > 0) {
            // 任务已执行过，重新记录计时起点
            if (!SchedulerHeartbeat.running) {
                SchedulerHeartbeat.running = true;
                HeartbeatHandler.handler.removeCallbacks(SchedulerHeartbeat.beat);
                HeartbeatHandler.handler.postDelayed(SchedulerHeartbeat.beat, 1000L);
            }
            startTick = SchedulerHeartbeat.seconds;
            record.enqueueTime = beforeHeartBeat;
        }

        // 排队等待耗时
        long waitTime = beforeHeartBeat - record.enqueueTime;
        // Makes sure the tick timer is posted before SchedulerHeartbeat.seconds is read.
        if (!SchedulerHeartbeat.running) {
            SchedulerHeartbeat.running = true;
            HeartbeatHandler.handler.removeCallbacks(SchedulerHeartbeat.beat);
            HeartbeatHandler.handler.postDelayed(SchedulerHeartbeat.beat, 1000L);
        }
        // 按计时器计算的等待耗时
        long waitTimeRealTick = SchedulerHeartbeat.seconds - startTick;

        // 执行任务
        runnable.run();

        // Reached only if the wrapped runnable returned normally. A throw skips these lines and
        // leaves startTime as it was, while afterExecute still frees the queue slot.
        SystemClock.elapsedRealtime();
        // Set after the run, so a later run of the same wrapper sees a positive value and takes
        // the reset branch above.
        record.startTime = SystemClock.elapsedRealtime();
        AppInterfaces.getAppMonitorService();
        if (DebugConstant.DEBUG) {
            Thread.currentThread().getName();
            Thread.currentThread().getId();
            Objects.toString(record.priority);
        } else if (waitTime > 600000 && waitTimeRealTick > 600000) {
            Objects.toString(task);
        }
    }

}
