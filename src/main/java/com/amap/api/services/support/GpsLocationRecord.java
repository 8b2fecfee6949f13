package com.amap.api.services.support;

import com.amap.location.sdkh.base.type.location.AmapLocation;

/**
 * Replayed location fix, tagged "GPS".
 */
public final class GpsLocationRecord extends LocationSource {
    public AmapLocation location;

    public GpsLocationRecord(long startTime, long endTime) {
        super(startTime, endTime, "GPS");
    }
}
