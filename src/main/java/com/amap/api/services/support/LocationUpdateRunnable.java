/*
 * Feeds one recorded fix into location replay. When run, it casts the held source to
 * GpsLocationRecord and passes its location to the static feedLocation. Any other LocationSource
 * type fails that cast with ClassCastException.
 */
package com.amap.api.services.support;

import unnamed.LocationReplayManager;

public final class LocationUpdateRunnable implements Runnable {
    public final LocationSource lr;
    public final LocationReplayManager manager;

    public LocationUpdateRunnable(LocationReplayManager locationReplayManager, LocationSource locationSource) {
        this.manager = locationReplayManager;
        this.lr = locationSource;
    }

    @Override
    public void run() {
        LocationReplayManager.feedLocation(((GpsLocationRecord) this.lr).location);
    }
}
