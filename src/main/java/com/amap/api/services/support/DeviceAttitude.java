package com.amap.api.services.support;

/**
 * The device attitude that the sensor proxy keeps from its last orientation sample: pitch,
 * roll and azimuth, in degrees.
 */
public final class DeviceAttitude {
    public double pitch;
    public double roll;
    public double azimuth;
}
