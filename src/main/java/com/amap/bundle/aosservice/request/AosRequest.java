package com.amap.bundle.aosservice.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request to the app's server (AOS): url, headers, parameters in the order added, the names of
 * the parameters that go into the signature, timeout and retries.
 */
public class AosRequest {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    private String url;
    private final String method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> reqParams = new LinkedHashMap<>();
    private final List<String> signParams = new ArrayList<>();
    private int timeout = 15000;
    private int retryTimes = 0;
    private volatile boolean cancelled;

    public AosRequest() {
        this(METHOD_GET);
    }

    protected AosRequest(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
    }

    public void addHeaders(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                addHeader(e.getKey(), e.getValue());
            }
        }
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    /** Adds a parameter; a null value leaves it out. */
    public void addReqParam(String name, String value) {
        if (name != null && value != null) {
            reqParams.put(name, value);
        }
    }

    public Map<String, String> getReqParams() {
        return Collections.unmodifiableMap(reqParams);
    }

    /** Names a parameter whose value goes into the request's signature. */
    public void addSignParam(String name) {
        if (name != null && !signParams.contains(name)) {
            signParams.add(name);
        }
    }

    public List<String> getSignParams() {
        return Collections.unmodifiableList(signParams);
    }

    public void setTimeout(int timeoutMillis) {
        if (timeoutMillis > 0) {
            timeout = timeoutMillis;
        }
    }

    public int getTimeout() {
        return timeout;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = Math.max(0, retryTimes);
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** The parameters as an url-encoded query: "a=1&b=2". */
    public String encodeParams() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : reqParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
