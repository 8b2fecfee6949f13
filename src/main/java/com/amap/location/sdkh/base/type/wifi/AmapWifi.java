package com.amap.location.sdkh.base.type.wifi;

import java.io.Serializable;

/**
 * One wifi access point: a scan entry, or the connected one.
 */
public class AmapWifi implements Serializable {
    private static final long serialVersionUID = 1L;

    /** BSSID as a 48-bit number. */
    public long mac;
    public String ssid;
    public int rssi;
    public int frequency;
    /** elapsedRealtime millis of the scan. */
    public long timestamp;
    /** Scan age in seconds. */
    public short freshness;
    public final boolean connected;
    /** Wall-clock millis when the signal was last seen changing, kept by the age estimator. */
    public long lastUpdateUtcMills;

    public AmapWifi(boolean connected) {
        this.connected = connected;
    }

    /**
     * Key of the access point in the age history: its BSSID.
     */
    public String getKey() {
        return String.valueOf(mac);
    }

    @Override
    public String toString() {
        return "AmapWifi{" + mac + "," + ssid + "," + rssi + "," + frequency + "," + freshness + "," + connected + "}";
    }
}
