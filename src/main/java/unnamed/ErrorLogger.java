package unnamed;

import android.util.Log;

/**
 * Writes caught errors of the face check to the device log.
 */
public final class ErrorLogger {
    public static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        logException(error);
    }

    public static void logException(Throwable error) {
        if (error != null) {
            Log.w(TAG, Log.getStackTraceString(error));
        }
    }
}
