package com.amap.api.services.support;

import android.util.Log;

/**
 * Debug log of the location bundle; writes only while a is set.
 */
public final class LocationDebugLog {
    public static boolean a = false;

    /**
     * Ends a group of debug records: the stack of the caller is written.
     */
    public static void a() {
        if (a) {
            Log.d("location", "at", new Throwable());
        }
    }

    public static void a(String tag, String message) {
        if (a) {
            Log.d(tag, message);
        }
    }

    public static void b(String tag, String message) {
        if (a) {
            Log.i(tag, message);
        }
    }

    public static void a(String tag, Throwable throwable) {
        if (a) {
            Log.e(tag, "", throwable);
        }
    }

    public static void a(Throwable throwable) {
        if (a && throwable != null) {
            throwable.printStackTrace();
        }
    }
}
