package com.amap.location.fusion.util;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;

/**
 * Where the provider reports the main channel's run (start, each location, stop) and the fence
 * manager whether the device is inside a specific fence. Nothing of this build asks it for any of
 * that, so it keeps none.
 */
public class LocationTracker {
    private static final LocationTracker INSTANCE = new LocationTracker();

    public static LocationTracker getInstance() {
        return INSTANCE;
    }

    public void start(AmapLooper looper, boolean isMain) {
    }

    public void onLocation(AmapLocation location) {
    }

    public void setInFence(boolean inFence) {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
