package com.amap.api.services.support;

/**
 * A named task; getTask() is the work it runs.
 */
public abstract class NamedTask implements Runnable {
    public final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public abstract Runnable getTask();

    @Override
    public String toString() {
        return name;
    }
}
