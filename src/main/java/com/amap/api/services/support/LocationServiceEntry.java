package com.amap.api.services.support;

import org.json.JSONObject;

/**
 * Entry to the location service for commands from the cloud.
 */
public final class LocationServiceEntry {
    /**
     * The location service, created on first use.
     */
    public static LocationService getService() {
        return LocationService.getInstance();
    }

    public static void sendCloudCommand(JSONObject command) {
        LocationService.sendCloudCommand(command);
    }
}
