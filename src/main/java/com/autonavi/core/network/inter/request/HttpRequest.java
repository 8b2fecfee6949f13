package com.autonavi.core.network.inter.request;

import com.amap.api.services.support.HttpRequestStats;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request of the network core: where it goes, and the stats of its exchange (the response
 * body, once a response that counts it has been read).
 */
public class HttpRequest {
    private String url;
    private final HttpRequestStats stats = new HttpRequestStats();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int timeout = 10000;
    private int retryTimes;
    private volatile boolean canceled;

    public HttpRequestStats getStats() {
        return stats;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Connect and read timeout in milliseconds.
     */
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * How many more times the request is sent after a failed attempt.
     */
    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
