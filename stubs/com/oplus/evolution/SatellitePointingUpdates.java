// Stand-in for the phone maker's SDK class SatellitePointingUpdates (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.oplus.evolution;

public class SatellitePointingUpdates {
    public SatellitePointingUpdates() {
    }
    public float getElevation() {
        return 0f;
    }
    public float getAzimuth() {
        return 0f;
    }
    public float getHorizontal() {
        return 0f;
    }
}
