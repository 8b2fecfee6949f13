/*
 * Writes debug lines to the platform log while a static switch is on, tagged with the short class
 * name of a frame taken from the current stack. debug picks that frame and uses level 3.
 * logWithLevel then drops levels below 2, asks Log.isLoggable about the tag and prints the
 * message, appending a stack trace when one is available. Any failure while logging is caught and
 * passed to Logger7.
 */
package unnamed;

import android.util.Log;

public class CallerTagDebugLog {
    /**
     * Off by default, and debug and logWithLevel both return at once while it is false, so nothing
     * prints until setEnabled(true).
     */
    public static boolean enabled = false;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * Takes the fixed depth 4 of the current stack, so which frame comes back depends on how many
     * calls sit between the logging site and this method.
     */
    public static StackTraceElement getCallerElement() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        return stackTrace[4];
    }

    /**
     * Keeps the text after the last dot and caps it at 23 characters; for example
     * MyVeryLongActivityClassNameHere (31 characters) becomes MyVeryLongActivityCl followed by
     * three dots.
     */
    public static String getSimpleClassName(StackTraceElement element) {
        String className = element.getClassName();
        String simpleName = className.substring(className.lastIndexOf(".") + 1);
        if (simpleName.length() > 23) {
            simpleName = simpleName.substring(0, 20) + "...";
        }
        return simpleName;
    }

    public static void debug(Object message) {
        if (!enabled) {
            return;
        }
        StackTraceElement caller = getCallerElement();
        logWithLevel(3, getSimpleClassName(caller), message, null);
    }

    public static void logWithLevel(int level, String tag, Object message, Throwable throwable) {
        if (!enabled) {
            return;
        }
        // Levels 0 and 1 are dropped, and 2 upward matches the Log constants from VERBOSE to
        // ASSERT.
        if (level < 2) {
            return;
        }
            try {
                boolean isLoggable = Log.isLoggable(tag, level);
                if (isLoggable) {
                    if (throwable == null) {
                        // With no separate throwable, a Throwable message gets its own stack trace
                        // after its toString, and any other message is turned into a string, so
                        // null becomes "null".
                        if (message instanceof Throwable) {
                            message = message + "\n" + Log.getStackTraceString((Throwable) message);
                        } else {
                            message = String.valueOf(message);
                        }
                    } else {
                        message = message + "\n" +
                                Log.getStackTraceString(throwable);
                    }
                    Log.println(level, tag, (String) message);
                }
            } catch (Throwable e) {
                Logger7.logException(e);
            }
    }
}
