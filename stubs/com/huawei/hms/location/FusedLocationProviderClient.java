// Stand-in for the phone maker's SDK class FusedLocationProviderClient (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hms.location;

public class FusedLocationProviderClient {
    public FusedLocationProviderClient() {
    }
    public java.lang.Object removeLocationUpdates(com.huawei.hms.location.LocationCallback a0) {
        return null;
    }
    public java.lang.Object requestLocationUpdatesEx(com.huawei.hms.location.LocationRequest a0, com.huawei.hms.location.LocationCallback a1, android.os.Looper a2) {
        return null;
    }
}
