package com.autonavi.ae.gmap.utils;

/**
 * Fixed values of the map engine.
 */
public final class GLMapStaticValue {
    /** Frame rate while nothing moves. */
    public static final int RENDER_FPS_NORMAL = 15;
    /** Frame rate during a gesture. */
    public static final int RENDER_FPS_GESTURE_ACTION = 40;
    /** Frame rate while navigating. */
    public static final int RENDER_FPS_NAVI = 30;

    /** What map data is loaded ahead of the visible area. */
    public enum MapPreLoadType {
        PreLoadNone,
        PreLoadAll
    }

    private GLMapStaticValue() {
    }
}
