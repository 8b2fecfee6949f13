/*
 * Static logging switch and forwarding point. Each log call reads the current listener once and
 * hands the message to it, doing nothing when no listener is set. The enabled flag is separate
 * from the listener and is only reported through isEnabled, so callers use it to decide whether to
 * do extra work such as timing.
 */
package unnamed;

import androidx.annotation.Nullable;

public class RouterLog {
    public static boolean enabled;
    @Nullable
    public static LogListener listener;

    public static void logFormat(String format, Object... args) {
        // Reading into a local keeps the null check and the call on the same listener even if the
        // field changes in between.
        LogListener current = listener;
        if (current != null) {
            current.logFormat(format, args);
        }
    }

    public static void logThrowable(Throwable throwable) {
        LogListener current = listener;
        if (current != null) {
            current.logThrowable(throwable);
        }
    }

    public static void logMessage(String message, Object... objs) {
        LogListener current = listener;
        if (current != null) {
            current.logMessage(message, objs);
        }
    }

    public interface LogListener {
        void logFormat(String format, Object... args);

        void logThrowable(Throwable throwable);

        void logMessage(String message, Object... objs);
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
