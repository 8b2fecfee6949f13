package com.autonavi.minimap.offline.map.inter;

import android.util.Log;

/**
 * Log of the offline map feature.
 */
public final class OfflineLogUtil {
    private static final String TAG = "offline";

    private OfflineLogUtil() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Logs, with the caller's stack, that old offline code was reached while the new plan is on. */
    public static void checkOldCodeInNewFeatureForDebugPkg(String traceId) {
        Log.w(TAG, "old offline code reached: " + traceId, new Throwable());
    }
}
