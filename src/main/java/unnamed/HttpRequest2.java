package unnamed;

import android.net.Uri;

/**
 * One HTTP request of the async client: its uri, method and headers.
 */
public class HttpRequest2 {

    public static final String GET = "GET";

    private final Uri uri;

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

    /**
     * A GET request whose uri a subclass supplies on its own.
     */
    protected HttpRequest2() {
        this(null, GET);
    }

    public HttpRequest2(Uri uri, String method) {
        this.uri = uri;
        this.method = method;
    }

    public Uri getUri() {
        return uri;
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
