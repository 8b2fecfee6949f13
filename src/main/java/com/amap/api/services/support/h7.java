package com.amap.api.services.support;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Handler of the scheduler's heartbeat thread.
 */
public final class h7 {
    public static final Handler a;

    static {
        HandlerThread thread = new HandlerThread("TaskHeartBeat");
        thread.start();
        a = new Handler(thread.getLooper());
    }
}
