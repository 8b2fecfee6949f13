package com.amap.api.services.support;

/**
 * Posts work to the main thread.
 */
public final class MainThreadUtil {
    public static void post(Runnable runnable) {
        UiThreadPoster.post(runnable);
    }
}
