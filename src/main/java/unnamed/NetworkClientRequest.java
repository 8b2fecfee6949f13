/*
 * Abstract base that holds the settings for one HTTP request: method code, URL, headers,
 * parameters, retry count, timeout and a RequestInfo state. Subclasses may override onProgress and
 * onRetry, which do nothing here. The volatile canceled flag makes a cancel on one thread visible
 * to isCanceled on another.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class NetworkClientRequest {

    public volatile boolean canceled;

    /**
     * In toString, 0 prints as GET and 1 as POST, and any other value prints as HEAD.
     */
    public int method = 0;

    public String url;

    public Map<String, String> headers = new HashMap();

    public Map<String, String> params = new HashMap();

    public int retryCount = 3;

    public int timeout = 15 * 1000;

    public RequestInfo state = new RequestInfo();

    public int getMethod() {
        return method;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Merges into the existing map, so new values overwrite keys already present; a null map
     * throws NullPointerException.
     */
    public void addParams(Map<String, String> params) {
        this.params.putAll(params);
    }

    public boolean hasUrl() {
        return !TextUtils.isEmpty(url);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Merges like addParams, so a header key added twice keeps only its latest value.
     */
    public void addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
    }

    public void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        this.canceled = true;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void onProgress(int progress) {}

    public void onRetry(int times) {}

    /**
     * Keeps state.url in step with url, which writing the url field directly would not do.
     */
    public void setUrl(String url) {
        this.url = url;
        this.state.url = url;
    }

    @Override
    public String toString() {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("[");
        logBuilder
                .append("method:")
                .append(getMethod() == 0 ? "GET" : getMethod() == 1 ? "POST" : "HEAD");
        // A null or empty URL prints as nothing instead of "null".
        logBuilder.append(" url:").append(TextUtils.isEmpty(getUrl()) ? "" : getUrl());
        logBuilder.append(" header:").append(getHeaders() == null ? "" : getHeaders().toString());
        logBuilder.append("]");
        return logBuilder.toString();
    }

}
