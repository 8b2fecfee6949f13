package com.amap.api.services.support;

import android.os.SystemClock;

/**
 * Marks the moment the map could first render: the first location fix or the first map surface,
 * whichever comes first.
 */
public final class RenderInitializer {
    /** Uptime of the first mark; 0 until then. */
    public static volatile long initTime;

    private RenderInitializer() {
    }

    public static void init() {
        if (initTime == 0L) {
            initTime = SystemClock.uptimeMillis();
        }
    }
}
