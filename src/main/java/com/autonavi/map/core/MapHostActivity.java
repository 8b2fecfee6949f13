package com.autonavi.map.core;

/**
 * The activity that hosts the map; it tells whether it is paused.
 */
public interface MapHostActivity {
    boolean isPaused();
}
