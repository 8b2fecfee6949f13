package com.amap.api.services.support;

/**
 * State of the lane matching service (AMS): whether it is switched on, whether lane location was
 * asked for, and the adcode of the city the device is in.
 */
public final class AmsConfig {
    public volatile boolean amsEnabled;
    public volatile boolean laneRequested;
    public volatile String adcode;

    public static final class Holder {
        public static final AmsConfig INSTANCE = new AmsConfig();
    }

    public static AmsConfig getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Keeps the new city's adcode.
     */
    public synchronized void onAdcodeChanged(String newAdcode) {
        this.adcode = newAdcode;
    }
}
