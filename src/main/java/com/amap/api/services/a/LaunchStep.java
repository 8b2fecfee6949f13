package com.amap.api.services.a;

import android.app.Application;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * loadState starts at 0. isCoreStep() is true only for RecurringLaunchStep subclasses.
 */
public abstract class LaunchStep {
    public final AtomicInteger loadState = new AtomicInteger(0);
    @NonNull
    public abstract String stepName();

    public boolean isCoreStep() {
        return this instanceof RecurringLaunchStep;
    }


    /**
     * Called with the application to perform this step's work.
     */
    public abstract void run(Application application);
}
