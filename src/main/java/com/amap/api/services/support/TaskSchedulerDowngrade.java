package com.amap.api.services.support;

import android.util.Log;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * Switch of the task scheduler's downgrade.
 */
public final class TaskSchedulerDowngrade {
    /**
     * Stores the downgrade; the scheduler reads it on its next start.
     */
    public static void downgradeTaskScheduler(String reason) {
        Log.w("TaskScheduler", "downgrade: " + reason);
        new MapSharePreference("amap_task_scheduler").sharedPrefs().edit().putBoolean("task_schedule_downgrade", true).apply();
    }
}
