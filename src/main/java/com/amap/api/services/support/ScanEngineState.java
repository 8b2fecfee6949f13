package com.amap.api.services.support;

/**
 * State of the scan engine: initialized tells whether it was set up; init() sets it up once, when
 * the scan view is first created.
 */
public final class ScanEngineState {
    public volatile boolean initialized;

    public static final class Holder {
        public static final ScanEngineState INSTANCE = new ScanEngineState();
    }

    public static ScanEngineState getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void init() {
        initialized = true;
    }
}
