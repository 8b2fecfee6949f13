package com.amap.api.services.support;

/**
 * Depth of the drawing sections that are open on the drawing thread.
 */
public final class RequestCounter {
    private static final ThreadLocal<int[]> DEPTH = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[1];
        }
    };

    public static void increment() {
        DEPTH.get()[0]++;
    }

    /**
     * Closes a section; never goes below zero.
     */
    public static int decrement() {
        int[] depth = DEPTH.get();
        if (depth[0] > 0) {
            depth[0]--;
        }
        return depth[0];
    }
}
