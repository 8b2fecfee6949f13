// Stand-in for the phone maker's SDK class SatelliteAvalableSim (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.oplus.evolution;

public class SatelliteAvalableSim {
    public SatelliteAvalableSim() {
    }
    public int getSatelliteType() {
        return 0;
    }
    public int getSlotId() {
        return 0;
    }
    public String getNumber() {
        return null;
    }
    public String getPlmn() {
        return null;
    }
}
