package com.amap.location.fusion.util;

import org.json.JSONObject;

/**
 * The engine's config before the host sends one (updateConfig): no options and no extra data.
 */
public class AmapExtraUtil {
    public static JSONObject getDefaultExtra() {
        return new JSONObject();
    }
}
