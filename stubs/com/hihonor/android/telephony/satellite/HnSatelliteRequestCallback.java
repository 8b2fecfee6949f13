// Stand-in for the phone maker's SDK class HnSatelliteRequestCallback (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.hihonor.android.telephony.satellite;

public interface HnSatelliteRequestCallback {
}
