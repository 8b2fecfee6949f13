package com.amap.network.api.http.body;

/**
 * Raw bytes as the body.
 */
public class RequestBinaryBody extends RequestBody {

    private final byte[] data;

    public RequestBinaryBody(String contentType, byte[] data) {
        super(contentType);
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int getBodyType() {
        return BODY_TYPE_BINARY;
    }
}
