/*
 * Writes business log entries for request and response events, but only for three route APIs named
 * in a fixed list. Each entry carries a JSON object with the api, an orderId and csid when they
 * are non-empty, and the error code for responses.
 */
package com.cynetia.solution.alc;

import android.text.TextUtils;

import com.amap.api.services.support.BusinessLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SNetLog {
    /**
     * Matched by exact string equality, so query strings, prefixes or other paths are not logged.
     */
    private static final ArrayList<String> FILTER_URL_MSG = new ArrayList<String>() {
        {
            add("v1/route/query/all");
            add("v1/route/pickup/driving");
            add("v1/route/trip/driving");
        }
    };

    private static boolean filterUrl(String url) {
        return FILTER_URL_MSG.contains(url) ? true : false;
    }

    /**
     * orderId and csid are left out when null or empty; api is always included.
     */
    public static void logRequest(String api, String orderId, String csid) {
        if (filterUrl(api)) {
            JSONObject data = new JSONObject();
            try {
                data.put("api", api);
                if (!TextUtils.isEmpty(orderId)) {
                    data.put("orderId", orderId);
                }
                if (!TextUtils.isEmpty(csid)) {
                    data.put("csid", csid);
                }
            } catch (JSONException e) {
            }
            BusinessLog.info("network_library", api, "request", data.toString());
        }
    }

    /**
     * The error code goes both into the JSON body and, as text, into the entry's third field in
     * place of "request".
     */
    public static void logResponse(String api, String orderId, String csid, int errorCode) {
        if (filterUrl(api)) {
            JSONObject data = new JSONObject();
            try {
                data.put("api", api);
                if (!TextUtils.isEmpty(orderId)) {
                    data.put("orderId", orderId);
                }
                if (!TextUtils.isEmpty(csid)) {
                    data.put("csid", csid);
                }
                data.put("code", errorCode);
            } catch (JSONException e) {
            }
            BusinessLog.info("network_library", api, String.valueOf(errorCode), data.toString());
        }
    }
}
