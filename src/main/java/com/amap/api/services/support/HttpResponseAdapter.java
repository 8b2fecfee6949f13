package com.amap.api.services.support;

import com.amap.network.api.http.response.Response;
import com.amap.network.api.http.response.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A network response made from a status code alone, or from the raw response of a share or
 * route request.
 */
public class HttpResponseAdapter extends Response {
    public final int statusCode;
    public final Map<String, List<String>> headers;
    public final byte[] data;

    public HttpResponseAdapter(int statusCode) {
        this.statusCode = statusCode;
        this.headers = Collections.emptyMap();
        this.data = null;
    }

    public HttpResponseAdapter(RawResponse response) {
        this.statusCode = response == null ? 404 : response.statusCode;
        this.headers = response == null || response.headers == null ? Collections.<String, List<String>>emptyMap() : response.headers;
        this.data = response == null ? null : response.data;
    }

    @Override
    public ResponseBody getBody() {
        if (data == null) {
            return null;
        }
        return new ResponseBody() {
            @Override
            public InputStream getInputStreamData() {
                return new ByteArrayInputStream(data);
            }

            @Override
            public long getContentLength() {
                return data.length;
            }

            @Override
            public byte[] getByteData() {
                return data;
            }

            @Override
            public String getStringData() {
                return new String(data, StandardCharsets.UTF_8);
            }
        };
    }

    @Override
    public String getHeader(String name) {
        if (name == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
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
