package com.amap.api.services.support;

import android.app.Application;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One step of the application assembly. refCount turns 1 once the step has run, so that it runs
 * only once unless it is a core step.
 */
public abstract class AssembleLoader {
    public final AtomicInteger refCount = new AtomicInteger(0);

    public abstract void load(Application application);

    @NonNull
    public abstract String getLoaderName();

    public boolean isCore() {
        return false;
    }
}
