package com.amap.location.api.listener;

/**
 * Receives the locations others requested, without keeping location running itself.
 */
public abstract class LocationRequestPassiveListener extends LocationRequestListener {

    public LocationRequestPassiveListener(String name) {
        super(name);
    }

    public LocationRequestPassiveListener(String name, boolean needMainThreadCallback) {
        super(name, needMainThreadCallback, false);
    }

    @Override
    public boolean isPassiveRequest() {
        return true;
    }
}
