package com.autonavi.minimap.ajx3.inspect;

import org.json.JSONObject;

/**
 * Watches the ajx network requests for the dev tools: each request when it is sent, its response
 * and the end of its loading. type names the kind of request (e.g. "XHR").
 */
public interface OnRequestOpListener {
    void onRequestWillBeSend(String requestId, String url, String method, JSONObject commonParams, String body,
                             String type);

    void onResponseReceived(String requestId, String url, int code, String message, JSONObject baseParams,
                            JSONObject headers, String type, String body);

    void onLoadingFinished(String requestId, String type);
}
