package com.amap.location.sdkh.base.tools.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Encoding of the small records the location module keeps on disk, and file digests.
 */
public class SecurityUtils {

    private static final byte MASK = 0x5A;

    /**
     * Masks the text and wraps it in Base64; decode reverses it. Null in, null out.
     */
    public static String encode(String plain) {
        if (plain == null) {
            return null;
        }
        return Base64.encodeToString(mask(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * @return the text, or null when the input is not an encode result
     */
    public static String decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return new String(mask(Base64.decode(encoded, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * One line of text to one line of text (Base64 has no line breaks).
     */
    public static String simpleTextEncode(String plain) {
        return encode(plain);
    }

    public static String simpleTextDecode(String encoded) {
        return decode(encoded);
    }

    /**
     * @return the lower-case hex MD5 of the bytes, or "" when no digest is available
     */
    public static String MD5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] mask(byte[] bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) (bytes[i] ^ MASK);
        }
        return out;
    }
}
