// Stand-in for the phone maker's SDK class HnSatelliteSignalStrength (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.hihonor.android.telephony.satellite;

public class HnSatelliteSignalStrength {
    public HnSatelliteSignalStrength() {
    }
    public int getLevel() {
        return 0;
    }
    public int getRssi() {
        return 0;
    }
    public int getSnr() {
        return 0;
    }
}
