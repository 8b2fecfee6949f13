package com.amap.api.services.support;

public final class cs extends ReplayRecordBase {

    public String d;

    public cs(long startTime, long endTime) {
        // Every instance carries the fixed tag "NMA" alongside its time range.
        super(startTime, endTime, "NMA");
    }

}
