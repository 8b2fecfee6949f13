// Stand-in for the phone maker's SDK class SatelliteManager (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.oplus.evolution;

public class SatelliteManager {
    public SatelliteManager(android.content.Context a0) {
    }
    public java.lang.Object requestSatelliteEnable(boolean a0, java.lang.Object a1) {
        return null;
    }
    public java.util.List<com.oplus.evolution.SatelliteAvalableSim> getSatelliteAvalableSim() {
        return null;
    }
    public int getSatelliteSupportType() {
        return 0;
    }
    public void sendTextMessage(java.lang.String a0, java.lang.String a1, java.lang.String a2, android.app.PendingIntent a3, java.lang.Object a4, boolean a5) {
    }
    public void setSatelliteSlot(int a0) {
    }
    public void unregisterForSatellitePointingUpdates(com.oplus.evolution.ISatellitePointingCallback a0) {
    }
    public int registerForSatellitePointingUpdates(com.oplus.evolution.ISatellitePointingCallback a0) {
        return 0;
    }
    public void unregisterForSatelliteModemStateChanged(com.oplus.evolution.ISatelliteStateCallback a0) {
    }
    public int registerForSatelliteModemStateChanged(com.oplus.evolution.ISatelliteStateCallback a0) {
        return 0;
    }
}
