package com.amap.location.support.network.gateway;

import com.amap.location.support.cloud.AmapCloudManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the local gateway, from the "gateway" cloud entry: {"enable":bool, "urls":[url
 * prefixes answered locally], "ttl":ms a kept answer is served, "max":answers kept}.
 */
public class LocalGatewayConfig {
    public boolean enable;
    public final List<String> urls = new ArrayList<>();
    public long ttl = 60 * 1000L;
    public int maxSize = 20;

    public static LocalGatewayConfig build() {
        return parse(AmapCloudManager.getInstance().getCloud("gateway", new JSONObject()));
    }

    public static LocalGatewayConfig parse(JSONObject json) {
        LocalGatewayConfig config = new LocalGatewayConfig();
        if (json == null) {
            return config;
        }
        config.enable = json.optBoolean("enable", false);
        config.ttl = json.optLong("ttl", config.ttl);
        config.maxSize = json.optInt("max", config.maxSize);
        JSONArray urls = json.optJSONArray("urls");
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                String url = urls.optString(i, null);
                if (url != null && url.length() > 0) {
                    config.urls.add(url);
                }
            }
        }
        return config;
    }
}
