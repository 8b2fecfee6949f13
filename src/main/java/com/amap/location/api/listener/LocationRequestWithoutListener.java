package com.amap.location.api.listener;

import com.amap.location.type.location.Location;

/**
 * A request that keeps location running under a name and wants no callback.
 */
public class LocationRequestWithoutListener extends LocationRequestListener {

    /**
     * Who started the request (the page that asked for the main location), for the logs.
     */
    public String comment;

    public LocationRequestWithoutListener(String name) {
        super(name);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public void onLocationChanged(Location location) {
    }
}
