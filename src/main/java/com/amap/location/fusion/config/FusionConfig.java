package com.amap.location.fusion.config;

import com.amap.location.sdkh.base.tools.common.TextUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Turns the engine's config (a flat JSON object) into the network locator's extra data: the
 * "extra" entry is the text sent along with each request.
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

    /** The network locator hands its options map in; nothing reads options, so none is put there. */
    public static void applyConfig(JSONObject params, Map<String, String> options, LocatorSettings settings) {
    }
}
