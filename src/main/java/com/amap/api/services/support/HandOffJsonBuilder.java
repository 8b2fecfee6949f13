/*
 * Builds small JSON strings: a hand-off object that always carries its integer type plus optional
 * route and POI strings, and a POI object with an optional name. Null or empty text fields are
 * left out rather than written as empty values.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接力 JSON 构建辅助类
 */
public final class HandOffJsonBuilder {

    public static String buildHandOffJson(int handOffType, String routeInfo, String poi) {
        JSONObject json = new JSONObject();
        try {
            json.put("handOffType", handOffType);
            if (!TextUtils.isEmpty(routeInfo)) {
                json.put("routeInfo", routeInfo);
            }
            if (!TextUtils.isEmpty(poi)) {
                json.put("poi", poi);
            }
        } catch (JSONException ignore) {
            // ignore
        }
        return json.toString();
    }

    /**
     * With a null or empty name nothing is added, so the result is the empty object "{}".
     */
    public static String buildPoiJson(String poiName) {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(poiName)) {
                json.put("poiName", poiName);
            }
        } catch (JSONException ignore) {
            // ignore
        }
        return json.toString();
    }
}
