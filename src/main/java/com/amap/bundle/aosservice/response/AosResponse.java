package com.amap.bundle.aosservice.response;

import com.amap.bundle.aosservice.request.AosRequest;

import java.util.List;
import java.util.Map;

/**
 * The answer of the server to an AOS request: status, headers and body.
 */
public abstract class AosResponse<T> {
    private AosRequest request;
    private int statusCode;
    private Map<String, List<String>> headers;
    protected byte[] body;

    public void setResponse(AosRequest request, int statusCode, Map<String, List<String>> headers, byte[] body) {
        this.request = request;
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public AosRequest getRequest() {
        return request;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /** The body in the form this response type gives it. */
    public abstract T getResult();
}
