package com.amap.api.services.support;

import android.content.Context;

import java.util.Map;

/**
 * A request of the network bridge whose body is form-encoded text.
 */
public final class FormEncodedRequest extends JsonRequest {

    public FormEncodedRequest(Context context, boolean isPost, String url, Map<String, String> params, String body) {
        super(context, isPost, url, params, null, body);
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }
}
