package com.amap.api.services.support;

/**
 * The replay record base.
 */
public abstract class ReplayRecordBase extends LocationSource {
    public ReplayRecordBase(long startTime, long endTime, String type) {
        super(startTime, endTime, type);
    }
}
