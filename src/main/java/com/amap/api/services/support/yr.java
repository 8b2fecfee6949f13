package com.amap.api.services.support;

/**
 * The replay record base under its short name.
 */
public abstract class yr extends LocationSource {
    public yr(long startTime, long endTime, String type) {
        super(startTime, endTime, type);
    }
}
