package com.amap.api.services.support;

import java.nio.ByteBuffer;

/**
 * Writes the varints of the compact location context: 7 bits per byte, most significant group
 * first, and the last byte carries the high bit, e.g. 133 becomes 0x01 0x85.
 */
public final class VarintEncoder {
    public static void writeVarint(int value, ByteBuffer buffer) {
        int groups = 1;
        while (groups < 5 && (value >>> (7 * groups)) != 0) {
            groups++;
        }
        for (int i = groups - 1; i > 0; i--) {
            buffer.put((byte) ((value >>> (7 * i)) & 0x7F));
        }
        buffer.put((byte) ((value & 0x7F) | 0x80));
    }
}
