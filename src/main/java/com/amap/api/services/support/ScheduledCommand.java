package com.amap.api.services.support;

/**
 * A unit of work for the task scheduler: an optional name, its priority, the work itself, and
 * whether it repeats.
 */
public class ScheduledCommand implements Runnable {
    public final String name;
    public final int priority;
    public final Runnable task;
    public final boolean repeating;

    public ScheduledCommand(String name, int priority, Runnable task, boolean repeating) {
        this.name = name;
        this.priority = priority;
        this.task = task;
        this.repeating = repeating;
    }

    @Override
    public void run() {
        if (this.task != null) {
            this.task.run();
        }
    }
}
