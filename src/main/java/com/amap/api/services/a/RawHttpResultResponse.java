package com.amap.api.services.a;

import com.amap.network.api.http.response.Response;
import com.amap.network.api.http.response.ResponseBody;

import java.util.List;
import java.util.Map;

/**
 * Wraps a RawHttpResult as a Response; status defaults to 200.
 */
public class RawHttpResultResponse extends Response {

    public RawHttpResult a;
    public int b = 200;

    public RawHttpResultResponse(RawHttpResult a) {
        this.a = a;
    }

    @Override // com.amap.network.api.http.response.Response
    public ResponseBody getBody() {
        InMemoryResponseBody body = new InMemoryResponseBody();
        RawHttpResult response = this.a;
        if (response != null) {
            byte[] bytes = response.a;
            body.a = bytes;
            // Missing bytes give a zero body length.
            body.b = bytes != null ? bytes.length : 0L;
        }
        return body;
    }

    @Override // com.amap.network.api.http.response.Response
    public final String getHeader(String key) {
        List<String> values;
        Map<String, List<String>> map = this.a != null ? this.a.b : null;
        if (map != null) {
            values = map.get(key);
        } else {
            values = null;
        }
        // Gives the first value for the key, or an empty string when there is no header.
        return values != null ? values.get(0) : "";
    }

    @Override // com.amap.network.api.http.response.Response
    public final Map<String, List<String>> getHeaders() {
        RawHttpResult response = this.a;
        if (response == null) {
            return null;
        }
        return response.b;
    }

    @Override // com.amap.network.api.http.response.Response
    public final int getStatusCode() {
        return this.b;
    }

    /**
     * Bodyless response carrying just the status code.
     */
    public RawHttpResultResponse(int i) {
        this.b = 200;
        this.b = i;
    }
}
