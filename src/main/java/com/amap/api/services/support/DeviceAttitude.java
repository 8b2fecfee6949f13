package com.amap.api.services.support;

/**
 * The device attitude that the sensor proxy keeps from its last orientation sample: pitch (a),
 * roll (b) and azimuth (c), in degrees.
 */
public final class DeviceAttitude {
    public double a;
    public double b;
    public double c;
}
