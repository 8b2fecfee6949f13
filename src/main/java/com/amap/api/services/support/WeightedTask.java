package com.amap.api.services.support;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A task of the task scheduler's priority queue, with the same constructor shape as
 * ScheduledCommand: an optional name, its weight (lower runs first), the work, and whether it is
 * the scheduler's own internal task (e; such tasks don't wake the queue listener).
 */
public class WeightedTask implements Runnable, Comparable<WeightedTask> {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public final String b;
    public final int c;
    public final Runnable d;
    public final boolean e;
    // Set by the queue when the task may run now.
    public volatile boolean g;
    // Creation order, so tasks of one weight run first in, first out.
    public final long h = SEQUENCE.getAndIncrement();
    // When the task was made, and when it started (0 until then), in elapsed milliseconds.
    public final long i = SystemClock.elapsedRealtime();
    public volatile long j;

    public WeightedTask(String name, int weight, Runnable task, boolean internal) {
        this.b = name;
        this.c = weight;
        this.d = task;
        this.e = internal;
    }

    public WeightedTask(int weight, Runnable task) {
        this(null, weight, task, false);
    }

    /**
     * How long the task has waited since it was made, in milliseconds.
     */
    public final long a() {
        return SystemClock.elapsedRealtime() - this.i;
    }

    /**
     * How long the task waited before it started; 0 while it has not started.
     */
    public final long e() {
        long start = this.j;
        return start == 0L ? 0L : start - this.i;
    }

    /**
     * The work itself; runs the given runnable.
     */
    public void f() {
        if (this.d != null) {
            this.d.run();
        }
    }

    @Override
    public final void run() {
        if (this.j == 0L) {
            this.j = SystemClock.elapsedRealtime();
        }
        f();
    }

    @Override
    public final int compareTo(WeightedTask other) {
        if (this.c != other.c) {
            return this.c < other.c ? -1 : 1;
        }
        return Long.compare(this.h, other.h);
    }

    @Override
    public String toString() {
        String name = this.b;
        if (name == null && this.d != null) {
            name = this.d.getClass().getName();
        }
        return name + "@" + this.c;
    }
}
