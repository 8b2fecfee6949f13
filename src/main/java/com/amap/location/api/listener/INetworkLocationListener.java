package com.amap.location.api.listener;

import com.amap.location.type.location.Location;

public interface INetworkLocationListener {
    void onLocationChanged(Location location);

    /**
     * The longest wait between two network fixes, in ms, that this listener accepts.
     */
    default int getInterval() {
        return 10000;
    }

    /**
     * Whether this listener wants fixes from the online service rather than the offline ones.
     */
    default boolean isOnline() {
        return false;
    }
}
