/*
 * Pairs a Location, which may be null, with the time of its last update. The one-argument update
 * stamps the current wall-clock time, while the two-argument form records a time the caller
 * supplies.
 */
package com.valdevia.android.map.api;

import android.location.Location;

import androidx.annotation.Nullable;

/**
 * @description 存储 Location 数据
 */
public class LocationWrapper {

    private long mUpdateTime;
    private Location mLocation;

    @Nullable
    public Location getLocation() {
        return this.mLocation;
    }

    public long getUpdateTime() {
        return this.mUpdateTime;
    }

    public void updateLocation(Location location) {
        this.mLocation = location;
        this.mUpdateTime = System.currentTimeMillis();
    }

    public void updateLocation(Location loc, long time) {
        this.mLocation = loc;
        this.mUpdateTime = time;
    }
}
