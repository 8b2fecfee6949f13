package com.amap.api.services.support;

import android.content.Context;

import unnamed.SatellitePermissionCallback;

/**
 * Satellite permissions by the SIM's satellite support type, as SatelliteUtils handles them.
 */
public final class SatellitePermissions {
    public static boolean isAvailable(Context context, int supportType) {
        return SatelliteUtils.checkSatelliteAvailable(context, supportType);
    }

    public static void requestAuth(int supportType, SatellitePermissionCallback callback) {
        SatelliteUtils.requestSatelliteAuth(supportType, callback);
    }
}
