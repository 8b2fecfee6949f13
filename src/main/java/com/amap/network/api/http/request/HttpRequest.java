package com.amap.network.api.http.request;

import com.amap.network.api.http.body.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain http request: method, url, headers, query parameters, body and limits.
 */
public class HttpRequest {

    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private int method = METHOD_GET;
    private String url;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> queries = new HashMap<>();
    private RequestBody body;
    private double timeoutSeconds = 15;
    private int retryTimes;
    private int priority;

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void addHeaders(Map<String, String> values) {
        if (values != null) {
            headers.putAll(values);
        }
    }

    public Map<String, String> getQueries() {
        return queries;
    }

    public void addQuery(String key, String value) {
        queries.put(key, value);
    }

    public void addQueries(Map<String, String> values) {
        if (values != null) {
            queries.putAll(values);
        }
    }

    public RequestBody getBody() {
        return body;
    }

    /**
     * A request with a body is sent as POST.
     */
    public void setBody(RequestBody body) {
        this.body = body;
        if (body != null) {
            method = METHOD_POST;
        }
    }

    public double getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(double timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
