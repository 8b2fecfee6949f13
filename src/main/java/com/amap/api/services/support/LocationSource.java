package com.amap.api.services.support;

/**
 * One record of a location replay: startTime is the start time, endTime the end time, recordType the record type
 * ("GPS", "SH", "NPO", "NMA", ...).
 */
public abstract class LocationSource {
    public final long startTime;
    public final long endTime;
    public final String recordType;

    public LocationSource(long startTime, long endTime, String type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.recordType = type;
    }
}
