package com.amap.api.services.support;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * Keeps the POI switch of the gaussian immersive page, which PreferenceBooleanReader.getBoolean
 * reads back under the same namespace and key (on when nothing is stored).
 */
public final class GaussianPoiSwitchStore {
    public static void savePoiSwitch(boolean on) {
        new MapSharePreference("IR_GAUSSIAN_SP_NAMESPACE").sharedPrefs().edit()
                .putBoolean("SP_KEY_POI_SWITCH_STATUS", on).apply();
    }
}
