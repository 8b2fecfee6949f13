package com.amap.api.services.support;

import android.util.Log;

/**
 * Logs a message at the level named by its first letter: "V", "D", "I", "W" or "E" (any other
 * level logs as debug).
 */
public final class LevelLogUtil {
    private LevelLogUtil() {
    }

    public static void log(String level, String tag, String message) {
        String msg = message == null ? "" : message;
        switch (level == null ? "" : level) {
            case "V": Log.v(tag, msg); break;
            case "I": Log.i(tag, msg); break;
            case "W": Log.w(tag, msg); break;
            case "E": Log.e(tag, msg); break;
            default: Log.d(tag, msg); break;
        }
    }
}
