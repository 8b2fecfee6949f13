package unnamed;

import android.util.Log;

/**
 * Writes caught exceptions to the log with their stack trace.
 */
public class ExceptionLogger {
    public static final String TAG = "ExceptionLogger";

    public static void logException(Throwable e) {
        if (e != null) {
            Log.w(TAG, Log.getStackTraceString(e));
        }
    }

    public static void logException(String tag, String method, Throwable e) {
        if (e != null) {
            Log.w(tag, method + ": " + Log.getStackTraceString(e));
        }
    }

    public static void log(Throwable e) {
        logException(e);
    }
}
