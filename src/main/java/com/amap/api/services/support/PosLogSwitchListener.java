package com.amap.api.services.support;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * The pos engine's log switch listener (LocLogSwitchListener) under its short name.
 */
public final class PosLogSwitchListener extends LocLogSwitchListener {
    public PosLogSwitchListener(MapSharePreference mapSharePreference) {
        super(mapSharePreference);
    }
}
