package com.amap.api.services.support;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Handler of the scheduler's heartbeat thread.
 */
public final class HeartbeatHandler {
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("TaskHeartBeat");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
