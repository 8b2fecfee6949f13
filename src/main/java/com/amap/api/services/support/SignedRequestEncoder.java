/*
 * Converts the input to text with Base64Codec.encodeToString, appends the literal suffix "||1",
 * and returns that text as bytes through Base64Codec.toBytes.
 */
package com.amap.api.services.support;

public final class SignedRequestEncoder extends CipherBase {
    public SignedRequestEncoder(ResponseDecoder chain) {
        super(chain);
    }

    @Override
    public final byte[] encode(byte[] input) {
        String encoded = Base64Codec.encodeToString(input);
        return Base64Codec.toBytes(encoded.concat("||1"));
    }
}
