// Stand-in for the phone maker's SDK class HnSatelliteManager (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.hihonor.android.telephony.satellite;

public class HnSatelliteManager {
    public HnSatelliteManager(android.content.Context a0) {
    }
    public void notifySatelliteProcessState(int a0) {
    }
    public int getSatelliteAuthStateWithSlotId(int a0) {
        return 0;
    }
    public java.util.List<com.hihonor.android.telephony.satellite.HnAvailableSatSim> getAvailableSatSimCards() {
        return null;
    }
    public int getSatelliteSupportType() {
        return 0;
    }
    public void setSatelliteSlot(int a0) {
    }
    public void requestSatelliteEnabled(boolean a0, java.util.concurrent.Executor a1, com.hihonor.android.telephony.satellite.HnSatelliteRequestCallback a2) {
    }
    public void unregisterForSatellitePointingUpdates(com.hihonor.android.telephony.satellite.HnSatellitePointingCallback a0) {
    }
    public int registerForSatellitePointingUpdates(java.util.concurrent.Executor a0, com.hihonor.android.telephony.satellite.HnSatellitePointingCallback a1) {
        return 0;
    }
    public void unregisterForSatelliteSysStateChanged(com.hihonor.android.telephony.satellite.SatelliteSysStateCallback a0) {
    }
    public int registerForSatelliteSysStateChanged(java.util.concurrent.Executor a0, com.hihonor.android.telephony.satellite.SatelliteSysStateCallback a1) {
        return 0;
    }
    public int registerForSatelliteModemStateChanged(java.util.concurrent.Executor a0, com.hihonor.android.telephony.satellite.HnSatelliteStateCallback a1) {
        return 0;
    }
    public void unregisterForSatelliteModemStateChanged(com.hihonor.android.telephony.satellite.HnSatelliteStateCallback a0) {
    }
}
