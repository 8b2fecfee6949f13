// Stand-in for the phone maker's SDK class VturboManager (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.vivo.vturbo;

import android.app.PendingIntent;
import android.os.Bundle;

public class VturboManager {
    private static final VturboManager INSTANCE = new VturboManager();

    public VturboManager() {
    }
    public static VturboManager getInstance() {
        return INSTANCE;
    }
    public void checkVTurboNetworkAuthenticated(int type) {
    }
    /** No satellite link on this phone: there is no availability to report. */
    public Bundle getVTurboSatelliteAvailability(int type) {
        return null;
    }
    public void receiveVturboBeidouMessage(String[] numbers, PendingIntent receivedIntent) {
    }
    /** Nothing can be sent: the sent intent, if any, is not fired. */
    public void sendVturboBeidouMessage(String[] numbers, String text, double latitude, double longitude, PendingIntent sentIntent) {
    }
}
