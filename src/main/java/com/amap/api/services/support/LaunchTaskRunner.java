package com.amap.api.services.support;

import android.os.Handler;
import android.os.HandlerThread;

import com.autonavi.minimap.lite.AmapLaunchTaskScheduler;

import java.util.Collection;

public final class LaunchTaskRunner implements Runnable {
    @Override
    public final void run() {
        // Raises the thread priority to -8 so that the startup loaders run ahead of normal work.
        android.os.Process.setThreadPriority(android.os.Process.myTid(), -8);
        for (AssembleLoader next : (Collection<AssembleLoader>) AmapLaunchTaskScheduler.e.a.values()) {
            // A refCount of 1 marks a loader as done. Core loaders never set it, so they load on
            // every run.
            if (next.refCount.get() != 1) {
                next.load(AmapLaunchTaskScheduler.e.d);
                if (!next.isCore()) {
                    next.refCount.set(1);
                }
                next.getLoaderName();
            }
        }
        // The async thread is created lazily, only once.
        if (AmapLaunchTaskScheduler.f == null) {
            HandlerThread handlerThread = new HandlerThread("launch_async");
            handlerThread.start();
            AmapLaunchTaskScheduler.f = new Handler(handlerThread.getLooper());
        }
        AmapLaunchTaskScheduler.f.post(new LaunchTaskRunnable());
    }
}
