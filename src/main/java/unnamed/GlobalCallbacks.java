package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Process-wide page lifecycle events: each is reported with the page class and the page id, and
 * handed on to every registered GlobalListener.
 */
public interface GlobalCallbacks {

    void error(@Nullable Class<?> clazz, String log);

    void debug(@Nullable Class<?> clazz, String log);

    void warn(@Nullable Class<?> clazz, String log);

    void info(@Nullable Class<?> clazz, String log);

    void verbose(@Nullable Class<?> clazz, String log);

    void trace(@Nullable Class<?> clazz, String log);

    /**
     * Registers from any thread; off the main thread the registration is posted.
     */
    void addListenerSafely(@NonNull GlobalListener listener);

    void addListener(@NonNull GlobalListener listener);

    /**
     * Gets the lifecycle of every page: its class and its page id.
     */
    interface GlobalListener {
        void onActivityCreated(@NonNull Class<?> pageClass, @NonNull String pageId);

        void onActivityStarted(@NonNull Class<?> pageClass, @NonNull String pageId);

        void onActivityResumed(@NonNull Class<?> pageClass, @NonNull String pageId);

        void onActivityPaused(@NonNull Class<?> pageClass, @NonNull String pageId);

        void onActivityStopped(@NonNull Class<?> pageClass, @NonNull String pageId);

        void onActivityDestroyed(@NonNull Class<?> pageClass, @NonNull String pageId);
    }
}
