/*
 * encode passes the data to Base64Codec.decode and returns the result; any Throwable is printed
 * and replaced by an empty array.
 */
package com.amap.api.services.support;

public final class SafeDecompressor extends CipherBase {
    public SafeDecompressor() {
    }

    public SafeDecompressor(CipherBase step) {
        super(step);
    }

    @Override
    public final byte[] encode(byte[] data) {
        try {
            return Base64Codec.decode(data);
        } catch (Throwable th) {
            th.printStackTrace();
            return new byte[0];
        }
    }
}
