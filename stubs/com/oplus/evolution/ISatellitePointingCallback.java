// Stand-in for the phone maker's SDK class ISatellitePointingCallback (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.oplus.evolution;

public interface ISatellitePointingCallback {
    default void onSatellitePointingUpdate(com.oplus.evolution.SatellitePointingUpdates a0, com.oplus.evolution.SatellitePointingUpdates a1) {
    }
}
