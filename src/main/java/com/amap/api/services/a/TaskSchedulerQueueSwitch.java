package com.amap.api.services.a;

import android.content.Context;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * Switch of the task scheduler's own load-aware queue.
 */
public final class TaskSchedulerQueueSwitch {
    /**
     * The queue is on unless the scheduler was downgraded (TaskSchedulerDowngrade stores the downgrade).
     */
    public static boolean isQueueEnabled(Context context) {
        return !new MapSharePreference("amap_task_scheduler").getBooleanValue("task_schedule_downgrade", false);
    }
}
