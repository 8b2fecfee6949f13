package com.amap.api.services.support;

/**
 * A named task; c() is the work it runs.
 */
public abstract class s1 implements Runnable {
    public final String name;

    public s1(String name) {
        this.name = name;
    }

    public abstract Runnable c();

    @Override
    public String toString() {
        return name;
    }
}
