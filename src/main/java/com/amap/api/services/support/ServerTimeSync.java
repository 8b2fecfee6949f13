package com.amap.api.services.support;

import android.app.Activity;

/**
 * Result of the server time sync, as read by the location: the server time and the local time at
 * the sync, and whether the local clock was found ahead of the server's.
 */
public final class ServerTimeSync {
    public static volatile long serverTime;
    public static volatile boolean localClockAhead;
    public static volatile long localSyncTime;

    /**
     * Starts a time sync in the background.
     */
    public static void syncAsync(Activity activity) {
        TimeSyncUtil.syncTimeAsync(activity.getApplicationContext());
    }
}
