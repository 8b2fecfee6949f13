package com.amap.api.services.support;

/**
 * Passes the Base64NoWrapEncoder form of the input to the next stage.
 */
public final class ResponseDecoder extends CipherBase {
    public ResponseDecoder(SafeDecompressor chain) {
        super(chain);
    }

    @Override
    public final byte[] encode(byte[] input) {
        String text = null;
        try {
            text = Base64NoWrapEncoder.encode(input);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // When encoding fails, text stays null and is still handed to toBytes.
        return Base64Codec.toBytes(text);
    }
}
