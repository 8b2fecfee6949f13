package com.amap.api.services.support;

/**
 * Switches of the location engine's output: d the sensor rate of the compass (a SensorManager
 * delay), i whether fix times come from the engine's own date, k whether the engine reports speed
 * in km/h.
 */
public final class LocationEngineSwitches {
    public static volatile int d = 1;
    public static volatile boolean i = true;
    public static volatile boolean k = true;
}
