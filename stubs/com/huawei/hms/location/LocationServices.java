// Stand-in for the phone maker's SDK class LocationServices (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hms.location;

public class LocationServices {
    public LocationServices() {
    }
    public static com.huawei.hms.location.FusedLocationProviderClient getFusedLocationProviderClient(android.content.Context a0) {
        return null;
    }
    public static com.huawei.hms.location.SettingsClient getSettingsClient(android.content.Context a0) {
        return null;
    }
}
