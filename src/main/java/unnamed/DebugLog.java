/*
 * Holds global logging switches: a master flag plus separate debug and info flags. Each log method
 * returns early unless both its level flag and the master flag are on, then builds a message from
 * the class tag, the separator and the text. setEnabled sets all three flags at once.
 */
package unnamed;

public class DebugLog {
    public static boolean debugEnabled = true;
    public static boolean infoEnabled = true;
    public static String tag = "MCS";
    public static String separator = "-->";
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logDebug(String log) {
        if (!debugEnabled || !enabled) {
            return;
        }
        String message = tag + separator + log;
    }

    public static void logDebugWithTag(String tag, String log) {
        if (!debugEnabled || !enabled) {
            return;
        }
        String message = DebugLog.tag + separator + log;
    }

    public static void logInfo(String log) {
        if (!infoEnabled || !enabled) {
            return;
        }
        String message = tag + separator + log;
    }

    public static void logInfoWithTag(String tag, String log) {
        if (!infoEnabled || !enabled) {
            return;
        }
        String message = DebugLog.tag + separator + log;
    }

    public static void logThrowable(Throwable throwable) {
        if (!debugEnabled || !enabled) {
            return;
        }
        // The throwable is turned into text with android.util.Log.getStackTraceString, so the
        // message carries the full stack trace rather than only the exception message.
        String message = tag + separator + android.util.Log.getStackTraceString(throwable);
    }

    /**
     * Because this writes both level flags too, setEnabled(true) switches debug and info back on
     * even if either was turned off on its own earlier.
     */
    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
        DebugLog.debugEnabled = enabled;
        DebugLog.infoEnabled = enabled;
    }
}
