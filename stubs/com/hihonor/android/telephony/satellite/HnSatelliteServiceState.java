// Stand-in for the phone maker's SDK class HnSatelliteServiceState (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.hihonor.android.telephony.satellite;

public class HnSatelliteServiceState {
    public HnSatelliteServiceState() {
    }
    public int getState() {
        return 0;
    }
    public String getOperatorName() {
        return null;
    }
}
