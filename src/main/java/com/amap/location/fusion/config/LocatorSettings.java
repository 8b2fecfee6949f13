package com.amap.location.fusion.config;

/**
 * The fusion engine's state that shapes network location requests: whether GNSS may be used, and
 * whether the device is in power save, navigation or indoors.
 */
public class LocatorSettings {
    private final boolean gnssEnabled;
    private volatile boolean powerSave;
    private volatile boolean navigation;
    private volatile boolean indoor;

    public LocatorSettings(boolean gnssEnabled) {
        this.gnssEnabled = gnssEnabled;
    }

    public boolean isGnssEnabled() {
        return gnssEnabled;
    }

    public boolean isPowerSave() {
        return powerSave;
    }

    public void setPowerSave(boolean powerSave) {
        this.powerSave = powerSave;
    }

    public boolean isNavigationMode() {
        return navigation;
    }

    public void setNavigationMode(boolean navigation) {
        this.navigation = navigation;
    }

    public boolean isIndoor() {
        return indoor;
    }

    public void setIndoor(boolean indoor) {
        this.indoor = indoor;
    }
}
