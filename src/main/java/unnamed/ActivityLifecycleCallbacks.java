package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Scoped activity lifecycle events, keyed by activity class. ActivityLifecycleMonitor feeds it from
 * the application's callbacks; listeners register by the sub-interface they implement.
 */
public interface ActivityLifecycleCallbacks {

    boolean isForeground();

    void registerListener(@NonNull ScopedListener listener);

    void unregisterListener(@NonNull ScopedListener listener);

    void onCreated(@Nullable Class<?> cls);

    void onDestroyed(@Nullable Class<?> cls);

    void onForeground(@Nullable Class<?> cls);

    void onBackground(@NonNull Class<?> cls);

    void onExit(@Nullable Class<?> cls);

    void dispatchActivityStarted(@Nullable Class<?> cls);

    void dispatchActivityStopped(@Nullable Class<?> cls);

    void dispatchPageShown(@Nullable Class<?> cls);

    void dispatchPageHidden(@Nullable Class<?> cls);

    default void onStarted(@Nullable Class<?> cls) {
        dispatchActivityStarted(cls);
    }

    default void onStopped(@Nullable Class<?> cls) {
        dispatchActivityStopped(cls);
    }

    /** A resumed activity is the page the user sees. */
    default void onResumed(@Nullable Class<?> cls) {
        dispatchPageShown(cls);
    }

    default void onPaused(@Nullable Class<?> cls) {
        dispatchPageHidden(cls);
    }

    /** Marker of every listener that can be registered. */
    interface ScopedListener {
    }

    interface ActivityCreatedListener extends ScopedListener {
        void onActivityCreated(@NonNull Class<?> cls);

        void onActivityDestroyed(@NonNull Class<?> cls);
    }

    interface ActivityListener extends ScopedListener {
        void onActivityStarted(@NonNull Class<?> cls);

        void onActivityStopped(@NonNull Class<?> cls);
    }

    interface PageListener extends ScopedListener {
        void onPageShown(@NonNull Class<?> cls);

        void onPageHidden(@NonNull Class<?> cls);
    }

    interface ForegroundListener extends ScopedListener {
        void onForeground(@NonNull Class<?> cls);

        void onBackground(@NonNull Class<?> cls);

        void onExit(@NonNull Class<?> cls);
    }

    /** Held strongly by the manager, unlike the other listeners. */
    interface Interceptor extends ScopedListener {
    }
}
