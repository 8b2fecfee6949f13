package com.amap.location.fusion.util;

import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * Drops jumps of network locations: a fix that lies farther from the last kept one than both
 * radii together, and farther than MAX_SPEED allows in the time between, is a shake; the last kept
 * fix stands in for it. After MAX_SHAKES shakes in a row the new place is taken as real.
 * getCode tells what the last filter call did: 0 kept, 1 shake dropped, 2 taken after shakes.
 */
public class LocationFilter {
    static final double MAX_SPEED = 50;
    static final int MAX_SHAKES = 3;

    private AmapLocationNetwork last;
    private int shakes;
    private int code;

    public AmapLocationNetwork filter(AmapLocationNetwork location) {
        if (location == null) {
            return null;
        }
        if (last == null) {
            keep(location, 0);
            return location;
        }
        double distance = last.distanceTo(location);
        double seconds = Math.abs(location.getLocationUtcTime() - last.getLocationUtcTime()) / 1000.0;
        boolean jump = distance > last.getAccuracy() + location.getAccuracy() && distance > MAX_SPEED * seconds;
        if (!jump) {
            keep(location, 0);
            return location;
        }
        if (++shakes >= MAX_SHAKES) {
            keep(location, 2);
            return location;
        }
        code = 1;
        return last;
    }

    /**
     * Takes a fix without filtering it (while navigating).
     */
    public void update(AmapLocationNetwork location) {
        if (location != null) {
            keep(location, 0);
        }
    }

    public int getCode() {
        return code;
    }

    public void reset() {
        last = null;
        shakes = 0;
        code = 0;
    }

    private void keep(AmapLocationNetwork location, int code) {
        last = location;
        shakes = 0;
        this.code = code;
    }
}
