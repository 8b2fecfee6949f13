package com.amap.bundle.stepcounter.api.util;

import android.util.Log;

/**
 * Log of the step counter: each line is the parts given, joined with spaces.
 */
public final class StepAlcLogUtil {
    private static final String PREFIX = "StepCounter.";

    private StepAlcLogUtil() {
    }

    public static void debug(String tag, Object... parts) {
        Log.d(PREFIX + tag, join(parts));
    }

    public static void info(String tag, Object... parts) {
        Log.i(PREFIX + tag, join(parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(PREFIX + tag, join(parts));
    }

    static String join(Object... parts) {
        if (parts == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
