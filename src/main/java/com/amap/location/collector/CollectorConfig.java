package com.amap.location.collector;

import org.json.JSONObject;

/**
 * What the location collector gathers: whether it runs, with GNSS fixes or not and for which
 * scene, and how it scans Wi-Fi (forced scans, once or repeated every interval).
 */
public class CollectorConfig {

    public static class LocationConfig {
        private volatile boolean gpsEnabled;
        private volatile String scene = "0";

        public boolean isGpsEnabled() {
            return gpsEnabled;
        }

        public void setGpsEnabled(boolean gpsEnabled) {
            this.gpsEnabled = gpsEnabled;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }
    }

    public static class WifiConfig {
        private volatile boolean forceScan;
        private volatile boolean singleScan;
        private volatile long scanInterval = 30 * 1000L;

        public boolean isForceScan() {
            return forceScan;
        }

        public void setForceScan(boolean forceScan) {
            this.forceScan = forceScan;
        }

        public boolean isSingleScan() {
            return singleScan;
        }

        public void setSingleScan(boolean singleScan) {
            this.singleScan = singleScan;
        }

        public long getScanInterval() {
            return scanInterval;
        }
    }

    private final LocationConfig locationConfig = new LocationConfig();
    private final WifiConfig wifiConfig = new WifiConfig();
    private volatile boolean enabled;

    public LocationConfig getLocationConfig() {
        return locationConfig;
    }

    public WifiConfig getWifiConfig() {
        return wifiConfig;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Applies the keys of the cloud entry that are given: "collect", "gps", "loc_scene",
     * "wifi_force", "wifi_single", "wifi_interval" (ms).
     */
    public void update(JSONObject json) {
        if (json == null) {
            return;
        }
        enabled = json.optBoolean("collect", enabled);
        locationConfig.gpsEnabled = json.optBoolean("gps", locationConfig.gpsEnabled);
        locationConfig.scene = json.optString("loc_scene", locationConfig.scene);
        wifiConfig.forceScan = json.optBoolean("wifi_force", wifiConfig.forceScan);
        wifiConfig.singleScan = json.optBoolean("wifi_single", wifiConfig.singleScan);
        wifiConfig.scanInterval = json.optLong("wifi_interval", wifiConfig.scanInterval);
    }
}
