package com.amap.api.services.support;

import com.amap.location.type.location.LocationMatch;

import java.util.ArrayList;

/**
 * The last few GPS fixes of one moving track, and the fix time of the newest; the location
 * service fills and clears it.
 */
public final class GpsTrackBuffer {
    public final ArrayList<LocationMatch> locations = new ArrayList<>();
    public long lastTime;
}
