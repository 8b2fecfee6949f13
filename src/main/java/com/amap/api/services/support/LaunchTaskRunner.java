/*
 * Runs each registered launch step on the calling thread at raised priority, then hands further
 * work to a background handler thread. Steps are taken in the iteration order of the scheduler's
 * task map, and each is given the application. The handler thread is created on first use and
 * reused after that.
 */
package com.amap.api.services.support;

import android.os.Handler;
import android.os.HandlerThread;

import com.amap.api.services.a.LaunchStep;
import com.autonavi.minimap.lite.AmapLaunchTaskScheduler;


public final class LaunchTaskRunner implements Runnable {
    @Override
    public final void run() {
        // -8 is a negative nice value, which gives higher priority than the default of 0.
        android.os.Process.setThreadPriority(android.os.Process.myTid(), -8);
        for (LaunchStep next : AmapLaunchTaskScheduler.INSTANCE.tasks.values()) {
            // A refCount (loadState) of 1 marks a step as done. Core steps never set it, so they load on
            // every run.
            if (next.loadState.get() != 1) {
                next.run(AmapLaunchTaskScheduler.INSTANCE.application);
                if (!next.isCoreStep()) {
                    next.loadState.set(1);
                }
                next.stepName();
            }
        }
        if (AmapLaunchTaskScheduler.backgroundHandler == null) {
            HandlerThread handlerThread = new HandlerThread("launch_async");
            handlerThread.start();
            AmapLaunchTaskScheduler.backgroundHandler = new Handler(handlerThread.getLooper());
        }
        AmapLaunchTaskScheduler.backgroundHandler.post(new LaunchTaskRunnable());
    }
}
