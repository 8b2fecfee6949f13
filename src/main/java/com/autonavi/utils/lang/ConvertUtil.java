package com.autonavi.utils.lang;

/**
 * Number to byte conversions, big-endian.
 */
public final class ConvertUtil {
    private ConvertUtil() {
    }

    /** The low 16 bits of value as two bytes, high byte first. */
    public static byte[] convertShort(int value) {
        return new byte[]{(byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)};
    }
}
