package com.amap.api.services.support;

import com.amap.location.type.location.Location;

import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.ChangeListener;

/**
 * Where the device is, as the map tool service tells it: the adcode of the last fix (0 while none
 * is known), whether that fix lies inside the covered area, and the listeners told when the
 * adcode changes. lastFlag is the area flag at the last change reported.
 */
public final class LocationTracker {
    public volatile boolean located;
    public volatile int adcode;
    public volatile boolean enabled;
    public int lastFlag = -1;
    public final CopyOnWriteArraySet<ChangeListener> listeners = new CopyOnWriteArraySet<>();
    public final CityInfoManager cities = new CityInfoManager();

    /**
     * Takes a new fix: finds its adcode and whether it lies inside the covered area.
     */
    public void updateLocation(Location location) {
        if (location == null) {
            return;
        }
        int code = cities.getAdcode(location.getLongitude(), location.getLatitude());
        adcode = code;
        enabled = code != 0;
        located = true;
    }
}
