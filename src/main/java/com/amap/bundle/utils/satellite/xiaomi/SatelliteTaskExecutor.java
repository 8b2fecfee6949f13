package com.amap.bundle.utils.satellite.xiaomi;

import android.os.Handler;
import android.os.SystemClock;

import com.amap.api.services.support.CollectHandler;
import com.amap.api.services.support.HeartbeatTimer;
import com.amap.api.services.support.HeartbeatTimer.HeartbeatTask;
import com.amap.api.services.support.TaskScheduler2;
import com.autonavi.scheduler.api.AMapTask;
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
        if (!HeartbeatTimer.started) {
            HeartbeatTimer.started = true;
            Handler handler = CollectHandler.handler;
            HeartbeatTask heartbeatTask = HeartbeatTimer.heartbeatTask;
            handler.removeCallbacks(heartbeatTask);
            handler.postDelayed(heartbeatTask, 1000L);
        }
        runnableTask.heartbeatTick = HeartbeatTimer.tick + 0L;
        runnableTask.task.enqueueTime = SystemClock.elapsedRealtime() + 0L;
        if (TaskDispatcher.scheduler == null) {
            synchronized (TaskDispatcher.class) {
                if (TaskDispatcher.scheduler == null) {
                    TaskDispatcher.scheduler = new TaskScheduler2();
                }
            }
        }
        TaskDispatcher.scheduler.executeTask(runnableTask);
    }
}
