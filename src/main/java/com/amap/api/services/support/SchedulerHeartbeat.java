package com.amap.api.services.support;

/**
 * Heartbeat of the task scheduler: a counts the seconds since the beat was started, b tells
 * whether it runs, c is the beat posted to HeartbeatHandler each second.
 */
public final class SchedulerHeartbeat {
    public static volatile long a;
    public static volatile boolean b;
    public static final a c = new a();

    public static final class a implements Runnable {
        @Override
        public void run() {
            SchedulerHeartbeat.a++;
            HeartbeatHandler.handler.removeCallbacks(this);
            HeartbeatHandler.handler.postDelayed(this, 1000L);
        }
    }
}
