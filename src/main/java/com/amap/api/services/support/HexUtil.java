/*
 * Converts a hex string to bytes, two digits per byte; an odd trailing digit is ignored.
 */
package com.amap.api.services.support;

public final class HexUtil {
    public static byte[] hexToBytes(String input) {
        char[] value = input.toCharArray();
        byte[] result = new byte[(value.length / 2)];
        for (int i = 0; i < result.length; i++) {
            int msb = Character.digit(value[i * 2], 16) << 4;
            int lsb = Character.digit(value[(i * 2) + 1], 16);
            // This is sign handling: "a5" gives msb 160, which becomes -96, and -96|5 casts to
            // byte 0xA5.
            if (msb > 127) {
                msb -= 256;
            }
            result[i] = (byte) (msb | lsb);
        }
        return result;
    }
}
