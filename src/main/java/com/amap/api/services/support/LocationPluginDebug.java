package com.amap.api.services.support;

import android.util.Log;

/**
 * Debug switch of the location plugin; logCaller() writes the caller's stack while it is on.
 */
public final class LocationPluginDebug {
    public static boolean enabled = false;

    public static void logCaller() {
        if (enabled) {
            Log.d("LocationPlugin", "at", new Throwable());
        }
    }
}
