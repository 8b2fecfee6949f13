/*
 * Callback passed to HnSatelliteManager when SatellitePowerSwitch requests satellite mode off.
 */
package com.amap.bundle.utils.satellite.honor;

import com.hihonor.android.telephony.satellite.HnSatelliteRequestCallback;

public final class DisableRequestCallback implements HnSatelliteRequestCallback {
}
