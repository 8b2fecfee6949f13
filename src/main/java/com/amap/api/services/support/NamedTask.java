package com.amap.api.services.support;

/**
 * A named task; c() is the work it runs.
 */
public abstract class NamedTask implements Runnable {
    public final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public abstract Runnable c();

    @Override
    public String toString() {
        return name;
    }
}
