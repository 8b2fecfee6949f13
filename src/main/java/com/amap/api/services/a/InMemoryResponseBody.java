package com.amap.api.services.a;

import com.amap.network.api.http.response.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A response body held in memory: the bytes and their length.
 */
public final class InMemoryResponseBody extends ResponseBody {
    public byte[] bytes;
    public long length;

    @Override
    public final InputStream getInputStreamData() {
        return bytes != null ? new ByteArrayInputStream(bytes) : null;
    }

    @Override
    public final long getContentLength() {
        return length;
    }

    @Override
    public final byte[] getByteData() {
        return bytes;
    }

    @Override
    public final String getStringData() {
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }
}
