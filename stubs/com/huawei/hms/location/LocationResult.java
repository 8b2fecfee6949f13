// Stand-in for the phone maker's SDK class LocationResult (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hms.location;

public class LocationResult {
    public LocationResult() {
    }
    public java.util.List<android.location.Location> getLocations() {
        return java.util.Collections.emptyList();
    }
}
