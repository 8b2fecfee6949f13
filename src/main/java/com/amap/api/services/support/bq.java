package com.amap.api.services.support;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * The pos engine's log switch listener (LocLogSwitchListener) under its short name.
 */
public final class bq extends LocLogSwitchListener {
    public bq(MapSharePreference mapSharePreference) {
        super(mapSharePreference);
    }
}
