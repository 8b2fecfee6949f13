// Stand-in for the phone maker's SDK class LocationSettingsRequest (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hms.location;

public class LocationSettingsRequest {
    public LocationSettingsRequest() {
    }
    public static class Builder {
        public Builder() {
        }
        public void addLocationRequest(com.huawei.hms.location.LocationRequest a0) {
        }
        public com.huawei.hms.location.LocationSettingsRequest build() {
            return null;
        }
    }
}
