/*
 * Static helpers for packing bits, parsing a 12-digit hex identifier, reading a 6-byte big-endian
 * value, and checking for null or empty input.
 */
package com.amap.api.services.support;

import java.nio.charset.Charset;

public final class CodecUtils {
    static {
        // Looks up the UTF-8 charset once at class load; the result is not kept.
        Charset.forName("UTF-8");
    }

    public static byte packBits(byte b0, byte b1, byte b2) {
        // Places b0 at bit 2, b1 at bit 1 and b2 at bit 0, e.g. (1, 0, 1) gives 5.
        return (byte) ((b0 << 2) | 0 | (b1 << 1) | b2);
    }

    // parses 12 hex digits (":" and "|" are skipped) into a 48-bit value, -1 on bad input
    public static long parseHexId(String input) {
        long digit;
        if (!isNotEmpty(input)) {
            return -1;
        }
        int len = 0;
        long result = 0;
        // Walks from the last character so each digit lands 4 bits higher than the one to its
        // right, e.g. "00:11:22:33:44:55" gives 0x001122334455.
        for (int i = input.length() - 1; i >= 0; i--) {
            char s = input.charAt(i);
            if (s >= '0' && s <= '9') {
                digit = (long) (s - '0');
            } else if (s >= 'a' && s <= 'f') {
                digit = (long) ((s - 'a') + 10);
            } else if (s >= 'A' && s <= 'F') {
                digit = (long) ((s - 'A') + 10);
            } else if (s != ':' && s != '|') {
                return -1;
            } else {
                continue;
            }
            result += digit << len;
            len += 4;
        }
        // Fewer or more than 12 digits leave len different from 48, so the method returns -1.
        if (len != 48) {
            return -1;
        }
        return result;
    }

    // first six bytes, big-endian
    public static long bytesToLong(byte[] input) {
        // Masking with 255 stops negative bytes from sign-extending into the higher bits; arrays
        // shorter than six bytes throw.
        return ((255 & ((long) input[0])) << 40)
                | ((255 & ((long) input[1])) << 32)
                | ((255 & ((long) input[2])) << 24)
                | ((255 & ((long) input[3])) << 16)
                | ((255 & ((long) input[4])) << 8)
                | (255 & ((long) input[5]));
    }

    public static boolean isNotEmpty(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean hasBytes(byte[] input) {
        if (input != null && input.length != 0) {
            return true;
        }
        return false;
    }
}
