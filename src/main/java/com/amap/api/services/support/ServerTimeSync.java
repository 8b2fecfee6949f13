package com.amap.api.services.support;

import android.app.Activity;

/**
 * Result of the server time sync, as read by the location: a the server time and c the local
 * time at the sync, b whether the local clock was found ahead of the server's.
 */
public final class ServerTimeSync {
    public static volatile long a;
    public static volatile boolean b;
    public static volatile long c;

    /**
     * Starts a time sync in the background.
     */
    public static void b(Activity activity) {
        TimeSyncUtil.syncTimeAsync(activity.getApplicationContext());
    }
}
