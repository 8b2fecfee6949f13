package com.amap.api.services.support;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A task of the task scheduler's priority queue, with the same constructor shape as
 * ScheduledCommand: an optional name, its weight (lower runs first), the work, and whether it is
 * the scheduler's own internal task (such tasks don't wake the queue listener).
 */
public class WeightedTask implements Runnable, Comparable<WeightedTask> {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public final String name;
    public final int weight;
    public final Runnable task;
    public final boolean internal;
    // Set by the queue when the task may run now.
    public volatile boolean ready;
    // Creation order, so tasks of one weight run first in, first out.
    public final long sequence = SEQUENCE.getAndIncrement();
    // When the task was made, and when it started (0 until then), in elapsed milliseconds.
    public final long createdAt = SystemClock.elapsedRealtime();
    public volatile long startedAt;

    public WeightedTask(String name, int weight, Runnable task, boolean internal) {
        this.name = name;
        this.weight = weight;
        this.task = task;
        this.internal = internal;
    }

    public WeightedTask(int weight, Runnable task) {
        this(null, weight, task, false);
    }

    /**
     * How long the task has waited since it was made, in milliseconds.
     */
    public final long waitedMillis() {
        return SystemClock.elapsedRealtime() - this.createdAt;
    }

    /**
     * How long the task waited before it started; 0 while it has not started.
     */
    public final long startDelayMillis() {
        long start = this.startedAt;
        return start == 0L ? 0L : start - this.createdAt;
    }

    /**
     * The work itself; runs the given runnable.
     */
    public void runTask() {
        if (this.task != null) {
            this.task.run();
        }
    }

    @Override
    public final void run() {
        if (this.startedAt == 0L) {
            this.startedAt = SystemClock.elapsedRealtime();
        }
        runTask();
    }

    @Override
    public final int compareTo(WeightedTask other) {
        if (this.weight != other.weight) {
            return this.weight < other.weight ? -1 : 1;
        }
        return Long.compare(this.sequence, other.sequence);
    }

    @Override
    public String toString() {
        String name = this.name;
        if (name == null && this.task != null) {
            name = this.task.getClass().getName();
        }
        return name + "@" + this.weight;
    }
}
