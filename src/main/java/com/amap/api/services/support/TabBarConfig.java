package com.amap.api.services.support;

import org.json.JSONArray;

/**
 * The tab bar's configuration; empty until a configuration is loaded into it.
 */
public final class TabBarConfig {
    public static final JSONArray tabs = new JSONArray();

    private TabBarConfig() {
    }
}
