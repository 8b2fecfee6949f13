// Stand-in for the phone maker's SDK class SatellitePointingUpdates (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.oplus.evolution;

public class SatellitePointingUpdates {
    public SatellitePointingUpdates() {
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
