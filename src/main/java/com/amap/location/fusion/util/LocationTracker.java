package com.amap.location.fusion.util;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;

/**
 * Follows the main channel's locations while the provider runs: the last fix, how many came since
 * the start, and whether the device is inside a specific fence.
 */
public class LocationTracker {
    private static final LocationTracker INSTANCE = new LocationTracker();

    private AmapLooper looper;
    private boolean main;
    private boolean running;
    private boolean inFence;
    private AmapLocation lastLocation;
    private int count;

    public static LocationTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void start(AmapLooper looper, boolean isMain) {
        this.looper = looper;
        this.main = isMain;
        running = true;
        count = 0;
    }

    public synchronized void onLocation(AmapLocation location) {
        if (!running || location == null) {
            return;
        }
        lastLocation = location;
        count++;
    }

    public synchronized void setInFence(boolean inFence) {
        this.inFence = inFence;
    }

    public synchronized void stop() {
        running = false;
        inFence = false;
    }

    public synchronized void destroy() {
        stop();
        lastLocation = null;
        looper = null;
    }
}
