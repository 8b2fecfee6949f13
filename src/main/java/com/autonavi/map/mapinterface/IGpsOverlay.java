package com.autonavi.map.mapinterface;

/**
 * The overlay that shows the user's position on the map.
 */
public interface IGpsOverlay {
}
