// Stand-in for the phone maker's SDK class HnAvailableSatSim (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.hihonor.android.telephony.satellite;

public class HnAvailableSatSim {
    public HnAvailableSatSim() {
    }
    public String getPhoneNumber() {
        return null;
    }
    public int getSlotId() {
        return 0;
    }
    public String getSimOperator() {
        return null;
    }
    public int getSatelliteSupportType() {
        return 0;
    }
}
