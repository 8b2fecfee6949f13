package com.amap.api.services.a;

import org.json.JSONObject;

/**
 * JSON field reader.
 */
public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    /** The text of key in json, or "" when json is null or has no such key. */
    public static String readString(String key, JSONObject json) {
        if (json == null || key == null || !json.has(key)) {
            return "";
        }
        return json.optString(key, "");
    }
}
