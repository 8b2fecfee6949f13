package com.amap.api.services.support;

/**
 * Posts work to the main thread.
 */
public final class MainThreadPoster {
    public static void post(Runnable runnable) {
        MainThreadPoster2.MAIN_HANDLER.post(runnable);
    }
}
