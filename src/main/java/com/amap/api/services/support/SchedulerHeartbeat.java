package com.amap.api.services.support;

/**
 * Heartbeat of the task scheduler: seconds counts the seconds since the beat was started, running
 * tells whether it runs, beat is the beat posted to HeartbeatHandler each second.
 */
public final class SchedulerHeartbeat {
    public static volatile long seconds;
    public static volatile boolean running;
    public static final Beat beat = new Beat();

    public static final class Beat implements Runnable {
        @Override
        public void run() {
            SchedulerHeartbeat.seconds++;
            HeartbeatHandler.handler.removeCallbacks(this);
            HeartbeatHandler.handler.postDelayed(this, 1000L);
        }
    }
}
