// Stand-in for the phone maker's SDK class LocationCallback (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hms.location;

public class LocationCallback {
    public LocationCallback() {
    }
    public void onLocationAvailability(com.huawei.hms.location.LocationAvailability a0) {
    }
    public void onLocationResult(com.huawei.hms.location.LocationResult a0) {
    }
}
