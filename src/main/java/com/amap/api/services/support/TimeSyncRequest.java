/*
 * Sets isPostFlag and isForDriver and describes a request to a fixed time-sync path whose JSON
 * body carries the device clock as sdkTime. Each body request rebuilds the JSON and encodes it as
 * UTF-8; the query adds key, cipher and b64, and headers add a JSON content type. parseJson fills
 * a TimeSyncResponse from errcode, errmsg and errdetail, adding data only for code 10000.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.text.TextUtils;

import com.cynetia.solution.network.request.BaseResult;
import com.cynetia.solution.network.request.RequestConfig;
import com.cynetia.solution.time.TimeSyncResponse;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TimeSyncRequest extends RequestConfig {
    public TimeSyncRequest(Context context) {
        super(context);
        isPostFlag = true;
        isForDriver = true;
    }

    // 构造Body
    @Override
    public final String getBodyJsonData() {
        JSONObject json = new JSONObject();
        try {
            // A failed put is ignored, leaving the body as {}.
            json.put("sdkTime", System.currentTimeMillis());
        } catch (Throwable ignored) {}
        return json.toString();
    }

    @Override
    public final byte[] getEntityBytes() {
        // The body is rebuilt under the instance lock on every call, so sdkTime reflects when
        // bytes are requested; null is returned if encoding throws.
        synchronized (this) {
            String bodyJsonData = getBodyJsonData();
            try {
                return bodyJsonData.getBytes(StandardCharsets.UTF_8);
            } catch (Throwable unused) {
                return null;
            }
        }
    }

    @Override
    public final String getUri() {
        return "v1/tianxuan/service/time/sync";
    }

    @Override
    public final Map<String, String> getQueryStringMap() {
        Map<String, String> params = new HashMap<>(8);
        params.put("key", ApiKeyHolder.getKey(mContext));
        params.put("cipher", String.valueOf(cipher));
        params.put("b64", "0");
        return params;
    }

    @Override
    public final Map<String, String> getRequestHead() {
        // Adds to the map the superclass returns, replacing any Content-Type already there.
        Map<String, String> header = super.getRequestHead();
        header.put("Content-Type", "application/json;charset=utf-8");
        return header;
    }

    @Override
    public final Object parseJson(String raw) throws Throwable {
        TimeSyncResponse baseResult = new TimeSyncResponse();
        JSONObject json = new JSONObject(raw);
        // Without an errcode key, code stays -1 and message and detail stay empty.
        int code = -1;
        String message = "";
        String entity = "";
        if (json.has("errcode")) {
            code = json.optInt("errcode");
            message = json.optString("errmsg");
            entity = json.optString("errdetail");
        }
        baseResult.errorCode = code;
        baseResult.errorMessage = message;
        baseResult.errorDetail = entity;
        // A missing data key, an empty string or the text null skips data, and a non-object value
        // makes optJSONObject return null, so data stays unset.
        if (code == 10000) {
            String dataStr = json.optString("data");
            boolean isJsonNull = "null".equalsIgnoreCase(dataStr) || TextUtils.isEmpty(dataStr);
            if (!isJsonNull) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    baseResult.data = new BaseResult(data.toString());
                }
            }
        }
        return baseResult;
    }
}
