package com.amap.location.fusion.util;

import com.amap.location.sdkh.base.type.location.AmapLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the newest main-channel location of each provider (gps, network, indoor).
 */
public class LocationSink {
    private static final LocationSink INSTANCE = new LocationSink();

    private final Map<String, AmapLocation> latest = new HashMap<>();

    public static LocationSink getInstance() {
        return INSTANCE;
    }

    public synchronized void onLocation(AmapLocation location) {
        if (location != null && location.getProvider() != null) {
            latest.put(location.getProvider(), location);
        }
    }
}
