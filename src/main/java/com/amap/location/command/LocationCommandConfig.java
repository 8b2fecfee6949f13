/*
 * Parses a command configuration JSON string into a refresh interval, a version and a payload
 * wrapping the same string, and keeps the raw text only when parsing succeeds.
 */
package com.amap.location.command;

import com.amap.location.support.log.ALLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationCommandConfig {

    private final long minInterval = 300000L;
    private final long maxInterval = 259200000L;

    public int version;

    public long interval = 21600000L;

    public long timestamp;

    public CommandPayload payload;
    public String rawJson;

    public String getRawJson() {
        return rawJson;
    }

    public boolean parse(String json) {
        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Key p defaults to 21600000 and is clamped into [300000, 259200000], e.g. 100 becomes
            // 300000 and 999999999 becomes 259200000.
            interval = jsonObject.optLong("p", 21600000L);
            interval = Math.min(interval, maxInterval);
            interval = Math.max(interval, minInterval);
            version = jsonObject.optInt("v");
            payload = new CommandPayload(json);
            result = true;
        } catch (Exception e) {
            ALLog.e("locclcommand", e);
        }
        if (result) {
            rawJson = json;
        }
        return result;
    }

    public class CommandPayload {
        private JSONObject json;

        public CommandPayload(String payload) throws JSONException {

            json = new JSONObject(payload);
        }
    }
}
