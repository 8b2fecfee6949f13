package com.amap.location.protocol.buffer;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.bean.protocal.HistoryLocation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The recent network locations, newest last, as the history locations that a network location
 * request (ProtocolRequest) carries; at most MAX_SIZE are kept.
 */
public final class LocationBuffer {
    static final int MAX_SIZE = 10;
    private static final LocationBuffer INSTANCE = new LocationBuffer();

    private final LinkedList<HistoryLocation> locations = new LinkedList<>();

    public static LocationBuffer getInstance() {
        return INSTANCE;
    }

    public synchronized void onLocation(AmapLocation location) {
        if (location == null) {
            return;
        }
        HistoryLocation history = new HistoryLocation();
        history.latitude = location.getLatitude();
        history.longitude = location.getLongitude();
        history.accuracy = location.getAccuracy();
        history.time = location.getLocationUtcTime();
        history.type = location.getType();
        locations.addLast(history);
        if (locations.size() > MAX_SIZE) {
            locations.removeFirst();
        }
    }

    /**
     * A copy of the kept locations, oldest first; null when none is kept.
     */
    public synchronized List<HistoryLocation> getHistory() {
        return locations.isEmpty() ? null : new ArrayList<>(locations);
    }
}
