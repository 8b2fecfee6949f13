package com.amap.api.services.support;

/**
 * Whether the device runs in low CPU mode, from the cloud config; null until read.
 */
public final class LowCpuMode {
    public static volatile Boolean enabled;
}
