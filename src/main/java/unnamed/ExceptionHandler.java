package unnamed;

import android.util.Log;

/**
 * The hooks of the task chains: assembly and subscription pass through unchanged, scheduled
 * tasks go through SchedulerHooks, and errors that can no longer reach an observer are logged
 * here instead of being lost.
 */
public final class ExceptionHandler {
    public static final String TAG = "ExceptionHandler";

    private ExceptionHandler() {
    }

    public static <T> T onAssembly(T source) {
        return source;
    }

    public static <O> O onSubscribe(Object source, O observer) {
        return observer;
    }

    public static Runnable onSchedule(Runnable run) {
        return SchedulerHooks.onSchedule(run);
    }

    public static Runnable wrap(Runnable run) {
        return onSchedule(run);
    }

    public static Runnable wrapRunnable(Runnable run) {
        return onSchedule(run);
    }

    /** An error nothing can handle any more. */
    public static void onError(Throwable error) {
        Log.e(TAG, "undeliverable error", error == null ? new NullPointerException("null error") : error);
    }

    public static void handle(Throwable error) {
        onError(error);
    }

    public static void handleError(Throwable error) {
        onError(error);
    }

    public static void handleException(Throwable error) {
        onError(error);
    }

    public static void reportError(Throwable error) {
        onError(error);
    }
}
