package com.amap.api.services.support;

import android.util.Log;

/**
 * Log of the AR camera.
 */
public final class ArCameraLog {
    public static final String TAG = "AMapAR";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
