package com.amap.location.fusion.util;

import com.amap.location.sdkh.base.type.location.AmapLocation;

/**
 * Where the provider hands each main-channel location. Nothing of this build asks it for the
 * newest location of a provider, so it keeps none.
 */
public class LocationSink {
    private static final LocationSink INSTANCE = new LocationSink();

    public static LocationSink getInstance() {
        return INSTANCE;
    }

    public void onLocation(AmapLocation location) {
    }
}
