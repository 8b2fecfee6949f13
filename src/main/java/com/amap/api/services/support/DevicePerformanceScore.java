package com.amap.api.services.support;

/**
 * The device's performance score from the cloud config, as JSON text; null until received.
 */
public final class DevicePerformanceScore {
    public static volatile String json;
}
