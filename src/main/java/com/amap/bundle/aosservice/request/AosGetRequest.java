package com.amap.bundle.aosservice.request;

import android.text.TextUtils;

import com.amap.network.api.http.request.HttpRequest;

/**
 * An AOS GET request; its parameters travel in the URL's query.
 */
public class AosGetRequest extends AosRequest {

    public AosGetRequest() {
        super(METHOD_GET);
    }

    /**
     * The HTTP request that sends this one: its URL with the parameters appended, its headers,
     * timeout and retries.
     */
    public HttpRequest buildHttpRequest() {
        HttpRequest request = new HttpRequest();
        request.setMethod(HttpRequest.METHOD_GET);
        String url = getUrl();
        String query = encodeParams();
        if (!TextUtils.isEmpty(query) && url != null) {
            url = url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + query;
        }
        request.setUrl(url);
        request.addHeaders(getHeaders());
        request.setTimeoutSeconds(getTimeout() / 1000.0d);
        request.setRetryTimes(getRetryTimes());
        return request;
    }
}
