package com.amap.api.services.a;

/**
 * Hex text of bytes.
 */
public final class HexEncoder {
    private static final char[] LOWER = "0123456789abcdef".toCharArray();
    private static final char[] UPPER = "0123456789ABCDEF".toCharArray();

    private HexEncoder() {
    }

    /** Two hex digits per byte, upper or lower case; null for null bytes. */
    public static String toHex(byte[] bytes, boolean upperCase) {
        if (bytes == null) {
            return null;
        }
        char[] digits = upperCase ? UPPER : LOWER;
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = digits[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = digits[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
