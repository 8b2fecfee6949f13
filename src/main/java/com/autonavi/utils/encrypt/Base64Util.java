package com.autonavi.utils.encrypt;

import android.util.Base64;

/**
 * Base64 without line breaks.
 */
public final class Base64Util {
    private Base64Util() {
    }

    public static String encodeBytes(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String value) {
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }
}
