// Stand-in for the pay SDK's order of its pay-channel configs: the pay service is
// not rebuilt, so the configs keep the order that they came in.
package com.amap.api.services.support;

import java.util.Comparator;

import org.json.JSONObject;

public final class ConfigComparator implements Comparator<JSONObject> {
    @Override
    public int compare(JSONObject a, JSONObject b) {
        return 0;
    }
}
