/*
 * Runs each submitted Runnable on the app's shared task scheduler instead of on a dedicated
 * thread. Each task is wrapped with a fixed code and name. On first use the code starts the shared
 * static heartbeat. The task is stamped with the current heartbeat second and elapsed time. It
 * then goes to the parallel queue of a scheduler that is created the first time any caller needs
 * it.
 */
package com.amap.bundle.utils.satellite.xiaomi;

import android.os.Handler;
import android.os.SystemClock;

import com.amap.api.services.support.HeartbeatHandler;
import com.amap.api.services.support.SchedulerHeartbeat;
import com.autonavi.scheduler.api.AMapTask;
import com.autonavi.scheduler.api.ParallelTaskScheduler;
import com.autonavi.scheduler.api.TaskDispatcher;
import com.autonavi.scheduler.api.TaskRunnable;

import java.util.concurrent.Executor;

public final class SatelliteTaskExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        AMapTask taskWrapper = new AMapTask(33, task, "XiaomiSatellite");
        int coreCount = TaskDispatcher.CORE_COUNT;
        TaskRunnable runnableTask = new TaskRunnable(taskWrapper);
        // Start the heartbeat timer once
        if (!SchedulerHeartbeat.running) {
            SchedulerHeartbeat.running = true;
            Handler handler = HeartbeatHandler.handler;
            SchedulerHeartbeat.Beat heartbeatTask = SchedulerHeartbeat.beat;
            // Removing before posting leaves at most one pending beat on the handler.
            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, 1000L);
        }
        // The start tick and enqueue time are recorded before dispatch, so any time the task
        // spends waiting in the queue is measured from here.
        runnableTask.startTick = SchedulerHeartbeat.seconds + 0L;
        runnableTask.record.enqueueTime = SystemClock.elapsedRealtime() + 0L;
        // Double-checked lazy creation under the class lock, so concurrent first calls build only
        // one scheduler.
        if (TaskDispatcher.scheduler == null) {
            synchronized (TaskDispatcher.class) {
                if (TaskDispatcher.scheduler == null) {
                    TaskDispatcher.scheduler = new ParallelTaskScheduler();
                }
            }
        }
        TaskDispatcher.scheduler.dispatch(runnableTask, TaskDispatcher.scheduler.parallelQueue);
    }
}
