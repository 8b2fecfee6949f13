package com.amap.api.services.support;

import android.util.Log;

/**
 * Debug switch of the location plugin; a() writes the caller's stack while it is on.
 */
public final class LocationPluginDebug {
    public static boolean a = false;

    public static void a() {
        if (a) {
            Log.d("LocationPlugin", "at", new Throwable());
        }
    }
}
