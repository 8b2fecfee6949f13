// Stand-in for the pedometer SDK's Pedometer (not to be had here): only the members the project calls.
package com.alibaba.health.pedometer.core.datasource;

import android.content.Context;

import com.alibaba.health.pedometer.core.datasource.feature.OnStepChangedListener;

/** One source of step counts, named by its data source. */
public abstract class Pedometer {
    private final String dataSource;

    protected Pedometer(String dataSource) {
        this.dataSource = dataSource;
    }
    public String getDataSource() {
        return dataSource;
    }
    public abstract boolean isSupported(Context context);

    public abstract boolean checkPermission(Context context);

    /** Reads today's steps for the listener; false when this source can't read them. */
    public boolean readDailyStep(Context context, OnStepChangedListener listener) {
        return false;
    }
}
