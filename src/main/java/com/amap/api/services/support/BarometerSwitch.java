package com.amap.api.services.support;

/**
 * Whether the barometer feeds the location engine, per the location cloud config.
 */
public final class BarometerSwitch {
    public static boolean isEnabled() {
        return LocationCloudConfig.getBoolean("pressure_enable", true);
    }
}
