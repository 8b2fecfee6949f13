package unnamed;

import android.util.Log;

/**
 * Stand-in for the remote log SDK that ALC logs were handed to: the log lines are written to the
 * device log under their app key and event code.
 */
public final class AuiLogger {
    public static final String TAG = "AuiLogger";

    private AuiLogger() {
    }

    public static void log(AppContext environment, String appKey, String eventCode, String orderId, String json) {
        Log.i(TAG, appKey + "|" + eventCode + "|" + (orderId == null ? "" : orderId) + "|" + json);
    }

    public static void logPerformance(AppContext environment, String group, String appKey, String eventCode, String json) {
        Log.i(TAG, group + "|" + appKey + "|" + eventCode + "|" + json);
    }

    public static void logDebug(String tag, String appKey, String value) {
        Log.d(TAG, tag + "|" + appKey + "|" + value);
    }

    public static void log(String group, String tag, String message) {
        Log.i(TAG, group + "|" + tag + "|" + message);
    }
}
