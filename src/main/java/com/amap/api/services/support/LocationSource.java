package com.amap.api.services.support;

/**
 * One record of a location replay: a is the start time, b the end time, c the record type
 * ("GPS", "SH", "NPO", "NMA", ...).
 */
public abstract class LocationSource {
    public final long a;
    public final long b;
    public final String c;

    public LocationSource(long startTime, long endTime, String type) {
        this.a = startTime;
        this.b = endTime;
        this.c = type;
    }
}
