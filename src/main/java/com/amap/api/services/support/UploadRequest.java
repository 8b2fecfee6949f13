package com.amap.api.services.support;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseHttpRequest;

/**
 * Posts a batch of cached log entries, as the bytes they were collected into, to the upload url.
 */
public final class UploadRequest extends BaseHttpRequest {
    public final String url;
    public final byte[] body;

    public UploadRequest(String url, byte[] body) {
        this.url = url;
        this.body = body;
        if (url != null && url.startsWith("https")) {
            setHttpProtocol(HttpProtocol.HTTPS);
        }
    }

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Map<String, String> getRequestHead() {
        Map<String, String> head = new HashMap<>();
        head.put("Content-Type", "application/octet-stream");
        return head;
    }

    @Override
    public byte[] getEntityBytes() {
        return body;
    }
}
