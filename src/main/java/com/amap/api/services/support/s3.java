package com.amap.api.services.support;

/**
 * Heartbeat of the task scheduler: a counts the seconds since the beat was started, b tells
 * whether it runs, c is the beat posted to h7 each second.
 */
public final class s3 {
    public static volatile long a;
    public static volatile boolean b;
    public static final a c = new a();

    public static final class a implements Runnable {
        @Override
        public void run() {
            s3.a++;
            h7.a.removeCallbacks(this);
            h7.a.postDelayed(this, 1000L);
        }
    }
}
