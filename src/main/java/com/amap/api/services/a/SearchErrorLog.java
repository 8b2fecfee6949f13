package com.amap.api.services.a;

import android.util.Log;

/**
 * Error log of the search service: a caught throwable with the class and method it was caught
 * in.
 */
public final class SearchErrorLog {
    private static final String TAG = "AMapSearch";

    public static void log(Throwable th, String className, String methodName) {
        Log.e(TAG, className + "." + methodName, th);
    }
}
