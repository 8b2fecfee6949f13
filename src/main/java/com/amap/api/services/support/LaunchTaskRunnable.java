package com.amap.api.services.support;

import android.os.Process;

import com.amap.api.services.a.LaunchStep;
import com.autonavi.minimap.lite.AmapLaunchTaskScheduler;

import java.util.Collection;
import java.util.Iterator;

/**
 * Loads every assembly loader not yet marked with a refCount of 1, at raised thread priority -8.
 */
public class LaunchTaskRunnable implements Runnable {

    @Override
    public final void run() {
        Process.setThreadPriority(Process.myTid(), -8);
        Collection loaders = AmapLaunchTaskScheduler.INSTANCE.tasks.values();
        Iterator iterator = loaders.iterator();
        while (iterator.hasNext()) {
            LaunchStep loader = (LaunchStep) iterator.next();
            // A refCount (loadState) of 1 means the step was already loaded, so it is skipped.
            if (loader.loadState.get() == 1) {
                continue;
            }
            loader.run(AmapLaunchTaskScheduler.INSTANCE.application);
            // Core steps are never marked, so each run of this task loads them again.
            if (!loader.isCoreStep()) {
                loader.loadState.set(1);
            }
            loader.stepName();
        }
    }
}
