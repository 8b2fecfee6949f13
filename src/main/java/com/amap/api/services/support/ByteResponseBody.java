package com.amap.api.services.support;

import com.amap.network.api.http.response.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A response body held as bytes; no data reads as an empty stream and a null string.
 */
public final class ByteResponseBody extends ResponseBody {
    public byte[] data;
    public long contentLength;

    @Override
    public InputStream getInputStreamData() {
        return new ByteArrayInputStream(data == null ? new byte[0] : data);
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public byte[] getByteData() {
        return data;
    }

    @Override
    public String getStringData() {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
