package com.amap.location.gnss.core;

import com.amap.location.gnss.GnssMeasurementsEvent2;
import com.amap.location.sdkh.base.type.location.AmapLocation;

import java.util.List;

/**
 * A location to report with the times it was received at, the network type it came on, and an
 * extra GNSS location with the measurement events around it.
 */
public class LocationData {
    private final AmapLocation location;
    private final long timeMillis;
    private final long elapsedMillis;
    private final String networkType;
    private AmapLocation extraLocation;
    private long extraTimeMillis;
    private long extraElapsedMillis;
    private List<GnssMeasurementsEvent2> measurementEvents;

    public LocationData(AmapLocation location, long timeMillis, long elapsedMillis, String networkType) {
        this.location = location;
        this.timeMillis = timeMillis;
        this.elapsedMillis = elapsedMillis;
        this.networkType = networkType;
    }

    public void setExtra(AmapLocation extraLocation, long extraTimeMillis, long extraElapsedMillis,
                         List<GnssMeasurementsEvent2> measurementEvents) {
        this.extraLocation = extraLocation;
        this.extraTimeMillis = extraTimeMillis;
        this.extraElapsedMillis = extraElapsedMillis;
        this.measurementEvents = measurementEvents;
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
        return extraLocation;
    }

    public long getExtraTimeMillis() {
        return extraTimeMillis;
    }

    public long getExtraElapsedMillis() {
        return extraElapsedMillis;
    }

    public List<GnssMeasurementsEvent2> getMeasurementEvents() {
        return measurementEvents;
    }
}
