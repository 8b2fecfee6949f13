package com.amap.api.services.support;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain request of the navigation SDK's network bridge: the url, its query parameters, the
 * caller's headers and, when it posts, the body text (JSON unless the headers say otherwise).
 * getData answers the server's response.
 */
public class JsonRequest extends NaviBaseRequest {
    public final String url;
    public final Map<String, String> params;
    public final Map<String, String> headers;
    public final String body;

    public JsonRequest(Context context, boolean isPost, String url, Map<String, String> params,
                       Map<String, String> headers, String body) {
        super(context);
        this.isPost = isPost;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public String getUri() {
        return url;
    }

    @Override
    public Map<String, String> getQueryStringMap() {
        return params;
    }

    @Override
    public String getBodyJsonData() {
        return body;
    }

    public String getContentType() {
        return "application/json;charset=utf-8";
    }

    @Override
    public Map<String, String> getRequestHead() {
        Map<String, String> head = super.getRequestHead();
        head.put("Content-Type", getContentType());
        if (headers != null) {
            head.putAll(headers);
        }
        // The bridge's own routing header is not sent.
        head.remove("cynetia-req-type");
        return head;
    }
}
