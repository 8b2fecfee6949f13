package com.amap.location.fusion.config;

/**
 * The fusion engine's state that shapes network location requests: whether the device is in power
 * save (a power-saving request reuses the last answer for an unchanged scan). NetworkLocator also
 * hands in whether GNSS may be used and the navigation and indoor states; no request reads those.
 */
public class LocatorSettings {
    private volatile boolean powerSave;

    public LocatorSettings(boolean gnssEnabled) {
    }

    public boolean isPowerSave() {
        return powerSave;
    }

    public void setPowerSave(boolean powerSave) {
        this.powerSave = powerSave;
    }

    public void setNavigationMode(boolean navigation) {
    }

    public void setIndoor(boolean indoor) {
    }
}
