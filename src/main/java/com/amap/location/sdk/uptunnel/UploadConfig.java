package com.amap.location.sdk.uptunnel;

import org.json.JSONObject;

/**
 * The upload rules of one kind of kept data: on which networks it is sent, how much is kept, how
 * long, how often it is sent and in what pieces. Keys as in the JSON that it is built from;
 * updateConfig changes only the keys given (the buffering keys that the up-tunnel also gives,
 * bufferSize, blockCount and storePeriod, are read by nothing and not kept).
 */
public class UploadConfig {
    public volatile boolean enableUploadWifi;
    public volatile boolean enableUploadMobile;
    /** Most bytes kept; the oldest go first. */
    public volatile long maxSizeInDB = 500000;
    /** Least time between two automatic uploads, ms. */
    public volatile long timeGapOfAutoUpload = 10 * 60 * 1000L;
    /** How long a record is kept, ms; 0 keeps it until it is sent or pushed out. */
    public volatile long validityTimeInDB;
    /** Most bytes sent in one request on Wi-Fi; half of it on mobile. */
    public volatile int sizeOfPerRequestWifi = 50000;
    public volatile int uploadTimeout = 30 * 1000;
    /** Where it is sent; empty: nowhere (nothing is sent, the records stay). */
    public volatile String url = "";

    public UploadConfig(JSONObject json) {
        updateConfig(json);
    }

    public synchronized void updateConfig(JSONObject json) {
        if (json == null) {
            return;
        }
        enableUploadWifi = json.optBoolean("enableUploadWifi", enableUploadWifi);
        enableUploadMobile = json.optBoolean("enableUploadMobile", enableUploadMobile);
        maxSizeInDB = json.optLong("maxSizeInDB", maxSizeInDB);
        timeGapOfAutoUpload = json.optLong("timeGapOfAutoUpload", timeGapOfAutoUpload);
        validityTimeInDB = json.optLong("validityTimeInDB", validityTimeInDB);
        sizeOfPerRequestWifi = json.optInt("sizeOfPerRequestWifi", sizeOfPerRequestWifi);
        uploadTimeout = json.optInt("uploadTimeout", uploadTimeout);
        url = json.optString("url", url);
    }
}
