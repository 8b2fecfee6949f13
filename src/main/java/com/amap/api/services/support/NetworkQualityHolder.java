package com.amap.api.services.support;

import unnamed.NetworkQuality;

/**
 * Holds the network quality that the network service reports: UNKNOWN until a measurement sets
 * it.
 */
public final class NetworkQualityHolder {
    public static final class Holder {
        public static volatile NetworkQuality quality = NetworkQuality.UNKNOWN;
    }
}
