package com.amap.location.fusion.config;

import com.amap.location.sdkh.base.tools.common.TextUtils;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Turns the engine's config (a flat JSON object) into the network locator's options and extra
 * data. The "extra" entry is the text sent along with each request; every entry is kept as an
 * option.
 */
public class FusionConfig {
    /** The network location protocol version the engine speaks (the request codec of 5.7). */
    static final String PROTOCOL_VERSION = "5.7";

    public static String parseExtra(JSONObject params) {
        if (params == null) {
            return null;
        }
        String extra = params.optString("extra", "");
        return TextUtils.isEmpty(extra) ? null : extra;
    }

    public static String buildProtocolInfo() {
        return PROTOCOL_VERSION;
    }

    public static void applyConfig(JSONObject params, Map<String, String> options, LocatorSettings settings) {
        if (params == null) {
            return;
        }
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            options.put(key, params.optString(key));
        }
    }
}
