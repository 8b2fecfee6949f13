package com.amap.network.api.http.body;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Url-encoded form fields as the body.
 */
public class RequestFormBody extends RequestBody {

    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestFormBody() {
        super("application/x-www-form-urlencoded");
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addParams(Map<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public int getBodyType() {
        return BODY_TYPE_FORM;
    }
}
