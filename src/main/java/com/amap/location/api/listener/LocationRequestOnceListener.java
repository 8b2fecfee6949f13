package com.amap.location.api.listener;

/**
 * Receives one location, then is removed.
 */
public abstract class LocationRequestOnceListener extends LocationRequestListener {

    public LocationRequestOnceListener(String name) {
        super(name);
    }

    public LocationRequestOnceListener(String name, boolean needMainThreadCallback) {
        super(name, needMainThreadCallback, false);
    }

    @Override
    public boolean isRequestOnlyOnce() {
        return true;
    }
}
