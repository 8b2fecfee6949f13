package com.amap.bundle.aosservice.response;

/**
 * An AOS answer read as bytes.
 */
public class AosByteResponse extends AosResponse<byte[]> {
    @Override
    public byte[] getResult() {
        return body;
    }
}
