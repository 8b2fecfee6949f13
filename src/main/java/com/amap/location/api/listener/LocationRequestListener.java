package com.amap.location.api.listener;

import com.amap.location.type.location.Location;

/**
 * A named receiver of location updates. The mode narrows what it gets: 2 takes gps fixes only, 3
 * takes no indoor fixes, any other value takes all.
 */
public abstract class LocationRequestListener {

    private final String mName;
    private final boolean mNeedMainThreadCallback;
    private final boolean mInitialCallback;
    private int mLocationMode;
    private long mUpdateInterval = 1000;

    public LocationRequestListener(String name) {
        this(name, false, false);
    }

    /**
     * @param needMainThreadCallback deliver on the main thread rather than the location thread
     * @param initialCallback        deliver the current location as soon as it is registered
     */
    public LocationRequestListener(String name, boolean needMainThreadCallback, boolean initialCallback) {
        mName = name;
        mNeedMainThreadCallback = needMainThreadCallback;
        mInitialCallback = initialCallback;
    }

    public abstract void onLocationChanged(Location location);

    public String getName() {
        return mName;
    }

    public boolean isNeedMainThreadCallback() {
        return mNeedMainThreadCallback;
    }

    public boolean isInitialCallback() {
        return mInitialCallback;
    }

    public int getLocationMode() {
        return mLocationMode;
    }

    public void setLocationMode(int locationMode) {
        mLocationMode = locationMode;
    }

    public long getUpdateInterval() {
        return mUpdateInterval;
    }

    public void setUpdateInterval(long updateInterval) {
        mUpdateInterval = updateInterval;
    }

    /**
     * A listener that answers true is removed after its first location.
     */
    public boolean isRequestOnlyOnce() {
        return false;
    }

    /**
     * A listener that answers false is skipped by the dispatchers while it stays registered.
     */
    public boolean isReport() {
        return true;
    }

    /**
     * A passive request only takes the locations that others asked for; it keeps nothing running.
     */
    public boolean isPassiveRequest() {
        return false;
    }
}
