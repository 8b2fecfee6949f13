package com.amap.api.services.support;

import android.os.Process;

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
        Collection loaders = AmapLaunchTaskScheduler.e.a.values();
        Iterator iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AssembleLoader loader = (AssembleLoader) iterator.next();
            // A refCount of 1 means the loader was already loaded, so it is skipped.
            if (loader.refCount.get() == 1) {
                continue;
            }
            loader.load(AmapLaunchTaskScheduler.e.d);
            // Core loaders are never marked, so each run of this task loads them again.
            if (!loader.isCore()) {
                loader.refCount.set(1);
            }
            loader.getLoaderName();
        }
    }
}
