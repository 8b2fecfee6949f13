package com.amap.api.services.support;

/**
 * Switches of the location engine's output: the sensor rate of the compass (a SensorManager
 * delay), whether fix times come from the engine's own date, whether the engine reports speed
 * in km/h.
 */
public final class LocationEngineSwitches {
    public static volatile int compassSensorDelay = 1;
    public static volatile boolean useEngineTime = true;
    public static volatile boolean speedInKmPerHour = true;
}
