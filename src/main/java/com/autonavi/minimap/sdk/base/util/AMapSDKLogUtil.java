package com.autonavi.minimap.sdk.base.util;

import android.util.Log;

/**
 * Log of the services the app offers to other apps (car hand-off and the like).
 */
public final class AMapSDKLogUtil {
    private static final String TAG = "AMapSDK";

    private AMapSDKLogUtil() {
    }

    public static void debugLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
