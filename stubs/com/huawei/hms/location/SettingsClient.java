// Stand-in for the phone maker's SDK class SettingsClient (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hms.location;

public class SettingsClient {
    public SettingsClient() {
    }
    public java.lang.Object checkLocationSettings(com.huawei.hms.location.LocationSettingsRequest a0) {
        return null;
    }
}
