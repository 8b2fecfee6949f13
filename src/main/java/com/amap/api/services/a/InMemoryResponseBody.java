package com.amap.api.services.a;

import com.amap.network.api.http.response.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A response body held in memory: the bytes and their length.
 */
public final class InMemoryResponseBody extends ResponseBody {
    public byte[] a;
    public long b;

    @Override
    public final InputStream getInputStreamData() {
        return a != null ? new ByteArrayInputStream(a) : null;
    }

    @Override
    public final long getContentLength() {
        return b;
    }

    @Override
    public final byte[] getByteData() {
        return a;
    }

    @Override
    public final String getStringData() {
        return a != null ? new String(a, StandardCharsets.UTF_8) : null;
    }
}
