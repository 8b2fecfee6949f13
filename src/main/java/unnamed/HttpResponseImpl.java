/*
 * Adapts a RawHttpResponse to HttpStackResponse. The constructor copies the status code and header
 * map and wraps the content stream in a BodyInputStream. Header lookups take the last value of a
 * repeated header. The content length is taken from the header when it parses and otherwise from
 * the body stream.
 */
package unnamed;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class HttpResponseImpl implements HttpStackResponse {
    public Map<String, List<String>> headers;
    public int statusCode;
    public BodyInputStream bodyStream;

    public HttpResponseImpl(RawHttpResponse response) {
        statusCode = response.getStatusCode();
        headers = response.getHeaders();
        InputStream stream = response.getContent();
        bodyStream = new BodyInputStream(stream);
    }

    @Override
    public InputStream getBodyInputStream() {
        return bodyStream;
    }

    /**
     * 获取服务端响应对应的数据长度
     */
    @Override
    public long getContentLength() {
        // -1 means no usable Content-Length header was found.
        long length = -1L;
        String lenString = HttpCharsetUtil.getLastHeaderValue(headers, "Content-Length");
        if (!TextUtils.isEmpty(lenString)) {
            try {
                // A value such as "1024" gives 1024; "abc" throws, is ignored, and length stays
                // -1.
                length = Long.parseLong(lenString);
            } catch (NumberFormatException e) {
            }
        }
        // Fallback when the header is absent, empty or unparsable: the length reported by the
        // wrapped body stream.
        if (length == -1L) {
            length = bodyStream.getLength();
        }
        return length;
    }

    @Override
    public String getHeader(String name) {
        return HttpCharsetUtil.getLastHeaderValue(headers, name);
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }
}
