package com.amap.api.services.support;

import java.util.List;
import java.util.Map;

/**
 * Response of the share and route requests as it came from the server: the status, the headers,
 * the body bytes and the server's trace ids (csid from the client's side, gsid from the gateway).
 */
public class RawResponse {
    public int statusCode;
    public Map<String, List<String>> headers;
    public byte[] data;
    public String csid;
    public String gsid;

    public RawResponse() {
    }

    public RawResponse(int statusCode, Map<String, List<String>> headers, byte[] data) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.data = data;
    }

    /**
     * The first value of the header, any case of its name, or null.
     */
    public String getHeader(String name) {
        if (headers == null || name == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
