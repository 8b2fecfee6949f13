package com.amap.location.sdk.uptunnel;

import org.json.JSONObject;

/**
 * Where the up-tunnel keeps its records: the database name ("dbName"), and how often the
 * dispatcher looks for something to send ("checkInterval", ms).
 */
public class CacheSettings {
    public String dbName = "amap_location_uptunnel.db";
    public long checkInterval = 60 * 1000L;

    public CacheSettings(JSONObject json) {
        if (json != null) {
            dbName = json.optString("dbName", dbName);
            checkInterval = json.optLong("checkInterval", checkInterval);
        }
    }
}
