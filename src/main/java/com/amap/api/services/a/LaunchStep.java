package com.amap.api.services.a;

import android.app.Application;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * a_4 starts at 0. b() is true only for RecurringLaunchStep subclasses.
 */
public abstract class LaunchStep {
    public final AtomicInteger a_4 = new AtomicInteger(0);
    @NonNull
    public abstract String a();

    public boolean b() {
        return this instanceof RecurringLaunchStep;
    }


    /**
     * Called with the application to perform this step's work.
     */
    public abstract void a(Application application);
}
