package com.amap.api.services.support;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * A route server answer: {errcode, errmsg, errdetail, data}, where errcode 10000 is success and
 * data holds the route.
 */
public class RouteResponse extends HttpResponseAdapter {
    public static final int CODE_SUCCESS = 10000;

    public int errorCode = -1;
    public String errorMessage = "";
    public String errorDetail = "";
    public final JSONObject json;

    /**
     * Throws when the body is missing or no JSON object.
     */
    public RouteResponse(RawResponse response) throws Exception {
        super(response);
        if (response == null || response.data == null) {
            throw new IllegalArgumentException("response body is null");
        }
        json = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
        if (json.has("errcode")) {
            errorCode = json.optInt("errcode");
            errorMessage = json.optString("errmsg");
            errorDetail = json.optString("errdetail");
        }
    }

    public boolean isSuccess() {
        return errorCode == CODE_SUCCESS;
    }

    /**
     * The data object, or null when it is missing, "null" or no object.
     */
    public JSONObject getDataJson() {
        String data = json.optString("data");
        if (TextUtils.isEmpty(data) || "null".equalsIgnoreCase(data)) {
            return null;
        }
        return json.optJSONObject("data");
    }
}
