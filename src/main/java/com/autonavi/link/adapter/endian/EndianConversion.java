package com.autonavi.link.adapter.endian;

/**
 * Numbers of the link's frames, which are little-endian (lowest byte first).
 */
public final class EndianConversion {
    private EndianConversion() {
    }

    /** The value of up to 4 bytes, the first the lowest. */
    public static int little_bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }
}
