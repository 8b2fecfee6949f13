package com.autonavi.core.network.inter.response;

/**
 * A response whose result is the whole body as bytes.
 */
public class ByteResponse extends HttpResponse<byte[]> {
    @Override
    public Object parseResult() {
        return getResponseBodyData();
    }
}
