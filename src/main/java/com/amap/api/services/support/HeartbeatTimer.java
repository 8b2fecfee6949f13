/*
 * Static state for the one-second tick: milliseconds counted, a running flag and the shared task.
 */
package com.amap.api.services.support;

public final class HeartbeatTimer {
    public static long elapsedMillis = 0;
    public static boolean running = false;
    public static final HeartbeatTask tickTask = new HeartbeatTask();
}
