// Stand-in for the phone maker's SDK class MiuiSatelliteManager (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.xiaomi.satellite;

public class MiuiSatelliteManager {
    private static final com.xiaomi.satellite.MiuiSatelliteManager INSTANCE = new com.xiaomi.satellite.MiuiSatelliteManager();
    public MiuiSatelliteManager() {
    }
    public static com.xiaomi.satellite.MiuiSatelliteManager getInstance(android.content.Context a0) {
        return INSTANCE;
    }
    /** Bit mask of the satellite services the phone supports (bit 0: messages); none here. */
    public int getSupportSatelliteType() {
        return 0;
    }
    public int getWaitiMessageTime(int a0) {
        return 0;
    }
    public boolean getBDServiceStatus(int a0) {
        return false;
    }
    public java.util.List<com.xiaomi.satellite.MiuiSimInfo> getAvailableSatSimCards() {
        return null;
    }
    public void setSatelliteSlot(int a0) {
    }
    public void sendSatelliteMessage(java.lang.String a0, java.lang.String a1, java.lang.String a2, int a3, int a4, android.app.PendingIntent a5, java.lang.Object a6) {
    }
    public void sendSatelliteMessage(java.lang.String a0, java.lang.Object a1, java.lang.String a2, double a3, double a4, android.app.PendingIntent a5, java.lang.Object a6) {
    }
    public void receiveBDMessage(int a0, android.app.PendingIntent a1) {
    }
    public void setSatelliteEnable(boolean a0) {
    }
    public void registerSatelliteStateCallback(java.util.concurrent.Executor a0, com.xiaomi.satellite.IMiuiSatelliteStateCallback a1) {
    }
    public void unRegisterSatelliteStateCallback() {
    }
    public void checkVTurboNetworkAuthenticated(int a0) {
    }
    public android.os.Bundle getVTurboSatelliteAvailability(int a0) {
        return null;
    }
    public void receiveVturboBeidouMessage(java.lang.String[] a0, android.app.PendingIntent a1) {
    }
    public void sendVturboBeidouMessage(java.lang.String[] a0, java.lang.String a1, double a2, double a3, android.app.PendingIntent a4) {
    }
}
