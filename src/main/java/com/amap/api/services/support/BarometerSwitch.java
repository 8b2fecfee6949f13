package com.amap.api.services.support;

/**
 * Whether the barometer feeds the location engine, per the location cloud config.
 */
public final class BarometerSwitch {
    public static boolean a() {
        return LocationCloudConfig.a("pressure_enable", true);
    }
}
