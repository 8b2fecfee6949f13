package com.amap.api.services.support;

/**
 * Switch of the car handoff: while off, events from the car are dropped.
 */
public final class CarHandOffSwitch {
    public static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
