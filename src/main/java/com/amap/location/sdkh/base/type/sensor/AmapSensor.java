package com.amap.location.sdkh.base.type.sensor;

import java.io.Serializable;

/**
 * The description of one device sensor, copied from android.hardware.Sensor.
 */
public class AmapSensor implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String vendor;
    public int type;
    public String stringType;
    public int fifoMaxEventCount;
    public int fifoReservedEventCount;
    public int id;
    public int maxDelay;
    public int minDelay;
    public float power;
    public int version;
    public float maxRange;
    public float resolution;
}
