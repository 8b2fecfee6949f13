package unnamed;

import android.util.Log;

/**
 * Logging of the push message code ({@link MessageParser}). Messages go to logcat under one tag;
 * info messages only when the tag is loggable at that level, so release builds stay quiet.
 */
public final class LogUtils {
    public static final String TAG = "mcssdk---";

    private LogUtils() {
    }

    public static void info(String message) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
