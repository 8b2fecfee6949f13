/*
 * Starts one background HandlerThread when the class loads and exposes a Handler bound to its
 * looper, so posted tasks run in order off the main thread.
 */
package com.amap.api.services.support;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class CollectHandler {
    public static final Handler handler;

    static {
        HandlerThread collectMainThread = new HandlerThread("Collect_Main_Thread");
        collectMainThread.start();
        handler = new Handler(collectMainThread.getLooper());
    }
}
