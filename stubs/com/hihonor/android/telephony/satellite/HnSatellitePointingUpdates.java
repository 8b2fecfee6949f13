// Stand-in for the phone maker's SDK class HnSatellitePointingUpdates (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.hihonor.android.telephony.satellite;

public class HnSatellitePointingUpdates {
    public HnSatellitePointingUpdates() {
    }
    public java.lang.Object getElevation() {
        return null;
    }
    public java.lang.Object getAzimuth() {
        return null;
    }
    public java.lang.Object getHorizontal() {
        return null;
    }
}
