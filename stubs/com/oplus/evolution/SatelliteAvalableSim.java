// Stand-in for the phone maker's SDK class SatelliteAvalableSim (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.oplus.evolution;

public class SatelliteAvalableSim {
    public SatelliteAvalableSim() {
    }
    public boolean getSatelliteType() {
        return false;
    }
    public boolean getSlotId() {
        return false;
    }
    public java.lang.CharSequence getNumber() {
        return null;
    }
    public java.lang.Object getPlmn() {
        return null;
    }
}
