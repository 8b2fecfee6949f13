/*
 * Exposes a received Response through the INetResponse interface, passing headers and status code
 * straight through and turning the body into an in-memory stream.
 */
package com.amap.api.services.support;

import androidx.annotation.Nullable;

import com.amap.network.api.http.response.Response;
import com.autonavi.core.network.inter.dependence.INetResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class BodyNetResponseAdapter implements INetResponse {
    public final Response response;

    @Override
    public final long getContentLength() {
        // Always reports 0 regardless of the body, so the real size is only known by reading the
        // stream.
        return 0;
    }

    public BodyNetResponseAdapter(Response response) {
        this.response = response;
    }

    @Override
    public final InputStream getBodyInputStream() {
        // A missing body yields a null stream rather than an empty one, so callers must null-check
        // the result.
        if (this.response.getBody() == null) {
            return null;
        }
        byte[] byteData = this.response.getBody().getByteData();
        return new ByteArrayInputStream(byteData);
    }

    @Override
    @Nullable
    public final String getHeader(String name) {
        return this.response.getHeader(name);
    }

    @Override
    public final Map<String, List<String>> getHeaders() {
        return this.response.getHeaders();
    }

    @Override
    public final int getStatusCode() {
        return this.response.getStatusCode();
    }
}
