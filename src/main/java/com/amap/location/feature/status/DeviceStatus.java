package com.amap.location.feature.status;

import com.amap.location.support.AmapContext;

/**
 * Whether the device's location switch is on.
 */
public class DeviceStatus {

    public static boolean isEnabled() {
        return AmapContext.getSignalManager().getPhoneStat().isLocationOn();
    }
}
