package com.amap.api.services.a;

import android.location.Location;

/**
 * The latest system location updates that PlatformLocationService's listeners hand on, by the code of the listener
 * that received them (1 or 2).
 */
public final class LatestSystemLocations {
    public volatile Location first;
    public volatile Location second;

    public void update(int code, Location location) {
        if (code == 1) {
            first = location;
        } else if (code == 2) {
            second = location;
        }
    }
}
