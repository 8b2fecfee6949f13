package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * One HTTP request of the async client: its uri, method and headers.
 */
public class AsyncHttpRequest {

    public static final String GET = "GET";

    private Uri uri;

    private final String method;

    private final HttpHeaders headers = new HttpHeaders();

    /**
     * How many times a failed request is tried again.
     */
    public int retryCount = 3;

    /**
     * Milliseconds.
     */
    public int timeout = 30 * 1000;

    /** Larger runs first. */
    public int priority;

    /** The channel (queue) the request is sent on. */
    public int channel;

    /**
     * A GET request whose uri a subclass supplies on its own.
     */
    protected AsyncHttpRequest() {
        this(null, GET);
    }

    public AsyncHttpRequest(Uri uri, String method) {
        this.uri = uri;
        this.method = method;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUrl(String url) {
        this.uri = url == null ? null : Uri.parse(url);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /** Adds each header; a null map adds none. */
    public void setHeaders(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            this.headers.addHeader(header.getKey(), header.getValue());
        }
    }

    public String getMethod() {
        return method;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return method + " " + uri;
    }
}
