package com.amap.location.gnss.core;

/**
 * What the GNSS reports carry besides the data: the device id (written as "null" while unset),
 * the platform the record comes from, and the record format (2 adds the engine's mode string).
 */
public class ReportSettings {
    public static volatile String deviceId;
    public static volatile int platformType;
    public static volatile int formatVersion = 1;
}
