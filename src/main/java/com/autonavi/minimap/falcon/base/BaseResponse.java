package com.autonavi.minimap.falcon.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The common head of a server response: its code and result, the messages, time stamp, version
 * and error order id, and the text it was read from.
 */
public class BaseResponse {
    public int code;
    public boolean result;
    public String message;
    public String errmsg;
    public String timestamp;
    public String version;
    public String err_order_id;
    public String reason;
    public String originalData;

    public void fromJson(JSONObject json) throws JSONException {
        code = json.optInt("code");
        result = json.optBoolean("result");
        message = json.optString("message");
        errmsg = json.optString("errmsg");
        timestamp = json.optString("timestamp");
        version = json.optString("version");
        err_order_id = json.optString("err_order_id");
        reason = json.optString("reason");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("result", result);
        json.put("message", message);
        json.put("errmsg", errmsg);
        json.put("timestamp", timestamp);
        json.put("version", version);
        json.put("err_order_id", err_order_id);
        json.put("reason", reason);
        return json;
    }
}
