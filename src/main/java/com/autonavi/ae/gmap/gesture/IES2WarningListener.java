package com.autonavi.ae.gmap.gesture;

/**
 * Hears when the device's OpenGL ES 2 support is not enough for the map.
 */
public interface IES2WarningListener {
    void onWarning();
}
