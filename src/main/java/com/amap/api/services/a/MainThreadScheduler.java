package com.amap.api.services.a;

import android.os.Handler;

/**
 * Runs tasks on the main thread: posted with a delay, or taken back before they run. It shares
 * the handler of support.UiThreadPoster, so a task posted through either one can be taken back through the
 * other.
 */
public final class MainThreadScheduler {
    private static final Handler HANDLER = com.amap.api.services.support.UiThreadPoster.HANDLER;

    private MainThreadScheduler() {
    }

    /** Posts task to the main thread after delayMillis. */
    public static void postDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            HANDLER.postDelayed(task, delayMillis);
        }
    }

    /** Removes task if it is still waiting. */
    public static void remove(Runnable task) {
        if (task != null) {
            HANDLER.removeCallbacks(task);
        }
    }
}
