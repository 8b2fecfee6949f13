// Stand-in for the phone maker's SDK class LocationRequest (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hms.location;

public class LocationRequest {
    public LocationRequest() {
    }
    public void setInterval(long a0) {
    }
    public void setPriority(int a0) {
    }
}
