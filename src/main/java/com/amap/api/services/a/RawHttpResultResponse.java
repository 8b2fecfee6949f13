/*
 * Adapts a RawHttpResult to the network Response API: the body array is handed to an
 * InMemoryResponseBody, headers are read from the result's header map, and the status code is a
 * plain field. Built with the int constructor, it has no result, so it serves an empty body,
 * empty-string headers and a null header map.
 */
package com.amap.api.services.a;

import com.amap.network.api.http.response.Response;
import com.amap.network.api.http.response.ResponseBody;

import java.util.List;
import java.util.Map;

/**
 * Wraps a RawHttpResult as a Response; status defaults to 200.
 */
public class RawHttpResultResponse extends Response {

    public RawHttpResult result;
    public int statusCode = 200;

    public RawHttpResultResponse(RawHttpResult result) {
        this.result = result;
    }

    @Override // com.amap.network.api.http.response.Response
    public ResponseBody getBody() {
        InMemoryResponseBody body = new InMemoryResponseBody();
        RawHttpResult response = this.result;
        if (response != null) {
            byte[] bytes = response.body;
            body.bytes = bytes;
            // A null body array still yields a body object, with length 0.
            body.length = bytes != null ? bytes.length : 0L;
        }
        return body;
    }

    @Override // com.amap.network.api.http.response.Response
    public final String getHeader(String key) {
        List<String> values;
        Map<String, List<String>> map = this.result != null ? this.result.headers : null;
        if (map != null) {
            values = map.get(key);
        } else {
            values = null;
        }
        // Only the first value of a multi-valued header is returned; an absent key or a missing
        // result gives an empty string.
        return values != null ? values.get(0) : "";
    }

    @Override // com.amap.network.api.http.response.Response
    public final Map<String, List<String>> getHeaders() {
        RawHttpResult response = this.result;
        if (response == null) {
            return null;
        }
        return response.headers;
    }

    @Override // com.amap.network.api.http.response.Response
    public final int getStatusCode() {
        return this.statusCode;
    }

    public RawHttpResultResponse(int i) {
        this.statusCode = 200;
        this.statusCode = i;
    }
}
