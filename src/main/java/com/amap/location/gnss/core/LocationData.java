package com.amap.location.gnss.core;

import com.amap.location.gnss.GnssMeasurementsEvent2;
import com.amap.location.sdkh.base.type.location.AmapLocation;

import java.util.List;

/**
 * A location to report with the times it was received at and the network type it came on. The
 * reporter also asks for an extra GNSS location with the measurement events around it; nothing
 * hands one in, so those answers are empty.
 */
public class LocationData {
    private final AmapLocation location;
    private final long timeMillis;
    private final long elapsedMillis;
    private final String networkType;

    public LocationData(AmapLocation location, long timeMillis, long elapsedMillis, String networkType) {
        this.location = location;
        this.timeMillis = timeMillis;
        this.elapsedMillis = elapsedMillis;
        this.networkType = networkType;
    }

    public AmapLocation getLocation() {
        return location;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    public String getNetworkType() {
        return networkType;
    }

    public AmapLocation getExtraLocation() {
        return null;
    }

    public long getExtraTimeMillis() {
        return 0L;
    }

    public long getExtraElapsedMillis() {
        return 0L;
    }

    public List<GnssMeasurementsEvent2> getMeasurementEvents() {
        return null;
    }
}
