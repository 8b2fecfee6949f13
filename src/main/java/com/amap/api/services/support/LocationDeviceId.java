package com.amap.api.services.support;

/**
 * Device id handed to the location SDK.
 */
public final class LocationDeviceId {
    public static volatile String deviceId;
}
