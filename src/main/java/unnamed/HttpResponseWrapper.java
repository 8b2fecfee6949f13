/*
 * Adapts an OkHttp Response to HttpStackResponse. At construction it copies the status code and
 * the header multimap, and it wraps the body byte stream in a BodyInputStream that later calls
 * read.
 */
package unnamed;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * okhttp Response 的包装
 */

public class HttpResponseWrapper implements HttpStackResponse {

    public int statusCode;
    public Map<String, List<String>> headers;
    public BodyInputStream body;

    public HttpResponseWrapper(Response response) {
        this.statusCode = response.code();
        this.headers = response.headers().toMultimap();
        this.body = new BodyInputStream(response.body().byteStream());
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public long getContentLength() {
        // Uses the last Content-Length value. An absent, empty or non-numeric value leaves -1,
        // which then falls back to the length reported by the body stream.
        final String value = HeaderUtils.getLastHeaderValue(headers, "Content-Length");
        long length = -1;
        if (!TextUtils.isEmpty(value)) {
            try {
                length = Long.parseLong(value);
            } catch (NumberFormatException ignored) {
            }
        }

        if (length == -1) {
            length = body.getStreamLength();
        }
        return length;
    }

    @Override
    public InputStream getBodyInputStream() {
        return body;
    }

    @Override
    public String getHeader(String name) {
        // With repeated headers, only the last value is returned.
        return HeaderUtils.getLastHeaderValue(headers, name);
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
