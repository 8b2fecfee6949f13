/*
 * Adapts a network-library Response to INetResponse. Headers and the status code are read from the
 * wrapped response, while getBodyInputStream always returns null and getContentLength always
 * returns 0. Callers therefore see headers and status through this adapter but no body.
 */
package com.amap.api.services.support;

import androidx.annotation.Nullable;

import com.amap.network.api.http.response.Response;
import com.autonavi.core.network.inter.dependence.INetResponse;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class NetResponseAdapter implements INetResponse {
    /**
     * Each header and status call dereferences this field, so a null response makes those calls
     * throw.
     */
    public final Response response;

    public NetResponseAdapter(Response response2) {
        this.response = response2;
    }

    @Override
    @Nullable
    public final String getHeader(String str) {
        return this.response.getHeader(str);
    }

    @Override
    public final Map<String, List<String>> getHeaders() {
        return this.response.getHeaders();
    }

    @Override
    public final int getStatusCode() {
        return this.response.getStatusCode();
    }

    @Override
    public final InputStream getBodyInputStream() {
        return null;
    }

    @Override
    public final long getContentLength() {
        return 0;
    }
}
