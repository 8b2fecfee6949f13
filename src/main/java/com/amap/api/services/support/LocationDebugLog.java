package com.amap.api.services.support;

import android.util.Log;

/**
 * Debug log of the location bundle; writes only while enabled is set.
 */
public final class LocationDebugLog {
    public static boolean enabled = false;

    /**
     * Ends a group of debug records: the stack of the caller is written.
     */
    public static void logCallerStack() {
        if (enabled) {
            Log.d("location", "at", new Throwable());
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void error(String tag, Throwable throwable) {
        if (enabled) {
            Log.e(tag, "", throwable);
        }
    }

    public static void printStackTrace(Throwable throwable) {
        if (enabled && throwable != null) {
            throwable.printStackTrace();
        }
    }
}
