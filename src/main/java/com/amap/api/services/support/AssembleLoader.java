package com.amap.api.services.support;

import android.app.Application;

import androidx.annotation.NonNull;

import com.amap.api.services.a.LaunchStep;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One step of the application assembly. refCount turns 1 once the step has run, so that it runs
 * only once unless it is a core step. It is the launch scheduler's step type LaunchStep, whose stepName(), run(app)
 * and isCoreStep() are these steps' name, load and core flag.
 */
public abstract class AssembleLoader extends LaunchStep {
    public final AtomicInteger refCount = loadState;

    public abstract void load(Application application);

    @NonNull
    public abstract String getLoaderName();

    public boolean isCore() {
        return false;
    }

    @Override
    public final void run(Application application) {
        load(application);
    }

    @NonNull
    @Override
    public final String stepName() {
        return getLoaderName();
    }

    @Override
    public final boolean isCoreStep() {
        return isCore();
    }
}
