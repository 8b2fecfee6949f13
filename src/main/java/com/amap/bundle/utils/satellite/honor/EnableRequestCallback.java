/*
 * Callback passed to HnSatelliteManager when SatellitePowerSwitch requests satellite mode on.
 */
package com.amap.bundle.utils.satellite.honor;

import com.hihonor.android.telephony.satellite.HnSatelliteRequestCallback;

public final class EnableRequestCallback implements HnSatelliteRequestCallback {
}
