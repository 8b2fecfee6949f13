/*
 * Decides once, at class load, whether scheduled executors remove cancelled tasks from their
 * queue, by reading the "rx3.purge-enabled" system property with a default of true.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class SchedulerUtils {
    public static final boolean purgeEnabled;

    static {
        purgeEnabled = getBooleanProperty(
                true,
                "rx3.purge-enabled",
                true,
                true,
                new SystemPropertyReader()
        );
    }

    public static boolean getBooleanProperty(boolean hasKey, String key, boolean defaultValue, boolean defaultValueIfHasKey,
                                             ThrowingFunction<String, String> reader) {
        // When hasKey is false, the property is not read and defaultValueIfHasKey is returned. A
        // value read yields true only for the exact string "true". A missing value or a non-fatal
        // failure yields defaultValue, while Exceptions.throwIfFatal rethrows fatal throwables.
        if (hasKey) {
            try {
                String value = reader.apply(key);
                if (value == null) {
                    return defaultValue;
                }
                return "true".equals(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                return defaultValue;
            }
        }
        return defaultValueIfHasKey;
    }

    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory factory) {
        // Single-thread scheduled executor whose remove-on-cancel policy follows purgeEnabled.
        ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1, factory);
        exec.setRemoveOnCancelPolicy(purgeEnabled);
        return exec;
    }

    public static final class SystemPropertyReader implements ThrowingFunction<String, String> {
        @Override
        public String apply(String key) {
            return System.getProperty(key);
        }
    }

}
