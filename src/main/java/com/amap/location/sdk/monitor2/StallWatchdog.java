/*
 * Detects a stalled thread by pairing watchdogs. Each one reposts itself on its own handler every
 * intervalMs and records when it last ran, and a watchdog with a parent compares its tick with the
 * parent's to tell whether the parent's thread has stopped running tasks. On a gap over twice the
 * interval it bumps a counter and, once per start, uploads the stacks of threads with the parent's
 * name.
 */
package com.amap.location.sdk.monitor2;

import android.os.Handler;
import android.os.SystemClock;

import com.amap.location.support.uptunnel.UpTunnel;

import java.util.Arrays;
import java.util.Map;

public class StallWatchdog implements Runnable{

    private final String threadName;
    private final Handler handler;
    public final long intervalMs;

    /**
     * lastTick is the elapsedRealtime of the latest run; reported is true while a stack dump may
     * still be sent and is cleared once one is sent.
     */
    private long lastTick;
    private boolean running;
    private boolean reported;
    private StallWatchdog parent;

    public StallWatchdog(String name, long intervalMs, Handler handler) {
        this.threadName = name;
        this.intervalMs = intervalMs;
        this.handler = handler;
        this.lastTick = SystemClock.elapsedRealtime();
    }

    public void start() {

        if (running) {
            return;
        }
        // Refreshing lastTick keeps a child from comparing against a time before start; the first
        // run comes one interval later.
        lastTick = SystemClock.elapsedRealtime();
        running = true;
        reported = true;

        handler.removeCallbacks(this);
        handler.postDelayed(this,intervalMs);

    }

    public void stop() {

        if (!running) {
            return;
        }
        handler.removeCallbacks(this);
        running = false;
    }

    @Override
    public void run() {

        if (!running) {
            return;
        }
        lastTick = SystemClock.elapsedRealtime();

        if (null != parent) {

            // Example with intervalMs 5000: a parent that last ran 12000 ms before this run gives
            // 12000 > 10000 and counts as a stall, while 9000 does not. The threshold uses this
            // watchdog's interval, not the parent's.
            long diff = lastTick - parent.lastTick;

            // Every run with a parent counts 102411; a stall also counts 102412 and sends the dump
            // as event 102413.
            UpTunnel.addCount(102411);
            if (diff > intervalMs * 2) {
                UpTunnel.addCount(102412);

                if (reported) {
                    byte[] bytes = dumpThreadStacks(parent.threadName).getBytes();
                    UpTunnel.reportEvent(102413, bytes);
                    reported = false;
                }
            }

        }

        // Reposts on every run, so the watchdog keeps ticking until stop.
        handler.removeCallbacks(this);
        handler.postDelayed(this,intervalMs);

    }

    public void setParent(StallWatchdog parent) {
        this.parent = parent;
    }

    /**
     * Returns one line per live thread whose name equals threadName, holding the name, state, id
     * and frames; the result is an empty string when no thread matches.
     */
    private String dumpThreadStacks(String threadName) {

        StringBuilder builder = new StringBuilder();
        Map<Thread, StackTraceElement[]> threadStackMap = Thread.getAllStackTraces();
        for (Map.Entry<Thread, StackTraceElement[]> entry : threadStackMap.entrySet()) {
            Thread thread = entry.getKey();
            if (thread.getName().equals(threadName)) {
                builder.append(thread.getName())
                        .append(",")
                        .append(thread.getState().name()).append(",")
                        .append(thread.getId())
                        .append(",")
                        .append(Arrays.toString(entry.getValue()))
                        .append("\n");
            }
        }

        return builder.toString();
    }
}
