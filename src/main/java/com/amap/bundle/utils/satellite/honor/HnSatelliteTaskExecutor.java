/*
 * Runs each submitted Runnable on the app's task dispatcher. It wraps the Runnable as an AMapTask
 * tagged HnSatellite with type 33, starts the scheduler heartbeat if it is not running, and stamps
 * the task's start tick and enqueue time before handing it to a shared TaskDispatcherPool.
 */
package com.amap.bundle.utils.satellite.honor;

import android.os.Handler;
import android.os.SystemClock;

import com.amap.api.services.support.HeartbeatHandler;
import com.amap.api.services.support.TaskDispatcherPool;
import com.amap.api.services.support.SchedulerHeartbeat;
import com.autonavi.scheduler.api.AMapTask;
import com.autonavi.scheduler.api.TaskDispatcher;
import com.autonavi.scheduler.api.TaskRunnable;

import java.util.concurrent.Executor;

public final class HnSatelliteTaskExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        AMapTask task = new AMapTask(33, runnable, "HnSatellite");
        int priority = TaskDispatcher.CORE_COUNT;
        TaskRunnable taskRunnable = new TaskRunnable(task);
        // Removes any queued beat first so only one is pending, then posts the next beat 1 s
        // later.
        if (!SchedulerHeartbeat.running) {
            SchedulerHeartbeat.running = true;
            Handler handler = HeartbeatHandler.handler;
            SchedulerHeartbeat.Beat tickTask = SchedulerHeartbeat.beat;
            handler.removeCallbacks(tickTask);
            handler.postDelayed(tickTask, 1000L);
        }
        taskRunnable.startTick = SchedulerHeartbeat.seconds + 0L;
        taskRunnable.record.enqueueTime = SystemClock.elapsedRealtime() + 0L;
        // Double-checked creation, so concurrent first calls build only one pool.
        if (TaskDispatcher.cache == null) {
            synchronized (TaskDispatcher.class) {
                if (TaskDispatcher.cache == null) {
                    TaskDispatcher.cache = new TaskDispatcherPool();
                }
            }
        }
        TaskDispatcher.cache.execute(taskRunnable);
    }
}
