// Stand-in for the phone maker's SDK class HnSatelliteSmsManager (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.hihonor.android.telephony.satellite;

public class HnSatelliteSmsManager {
    public HnSatelliteSmsManager(android.content.Context a0) {
    }
    public int getMsgWaitTime(int a0) {
        return 0;
    }
    public void requestReceiveSatelliteMsg(int a0, android.app.PendingIntent a1) {
    }
    public void sendTextMessage(java.lang.String a0, java.lang.String a1, java.lang.String a2, android.app.PendingIntent a3, java.lang.Object a4) {
    }
    public void sendTextMessage(java.util.List<java.lang.String> a0, int a1, double a2, double a3, java.lang.String a4, android.app.PendingIntent a5) {
    }
}
