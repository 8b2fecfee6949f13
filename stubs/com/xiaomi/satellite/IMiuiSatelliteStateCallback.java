// Stand-in for the phone maker's SDK class IMiuiSatelliteStateCallback (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.xiaomi.satellite;

public interface IMiuiSatelliteStateCallback {
    default void onServiceStateChanged(int a0, int a1, String a2) {
    }
    default void onRadioStateChanged(int a0, int a1, String a2) {
    }
    default void onSignalStrengthChanged(int a0, int a1) {
    }
}
