package com.amap.api.services.support;

/**
 * The innermost stage of a cipher chain: hands the data on as it is.
 */
public final class RawDecompressor extends CipherBase {
    @Override
    public final byte[] encode(byte[] data) {
        return data;
    }
}
