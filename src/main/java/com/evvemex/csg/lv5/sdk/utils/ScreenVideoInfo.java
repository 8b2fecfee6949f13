/*
 * Serializable holder for a screen video's width, height, duration, frame rate and byte size, set
 * once by the constructor and read through getters.
 */
package com.evvemex.csg.lv5.sdk.utils;

import java.io.Serializable;

public class ScreenVideoInfo implements Serializable {
    private float duration;
    private float fps;
    private int height;
    private long size;
    private int width;

    /**
     * Argument order differs from field order. Duration and fps are floats and size a long, stored
     * with no unit conversion.
     */
    public ScreenVideoInfo(int width, int height, float duration, float fps, long size) {
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.fps = fps;
        this.size = size;
    }

    public float getDuration() {
        return this.duration;
    }

    public float getFps() {
        return this.fps;
    }

    public int getHeight() {
        return this.height;
    }

    public long getSize() {
        return this.size;
    }

    public int getWidth() {
        return this.width;
    }
}
