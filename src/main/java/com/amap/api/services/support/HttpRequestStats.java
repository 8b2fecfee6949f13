package com.amap.api.services.support;

/**
 * The stats of one HTTP request: body holds the response body as read, once the response that
 * wants its body counted reaches its end or is closed.
 */
public class HttpRequestStats {
    public byte[] body;
}
