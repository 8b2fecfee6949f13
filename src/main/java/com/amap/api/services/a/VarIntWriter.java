package com.amap.api.services.a;

import java.nio.ByteBuffer;

public final class VarIntWriter {
    // Writes v as 7-bit groups, most significant first, with the high bit set on the last byte.
    public static void write(int v, ByteBuffer buffer) {
        // An int needs at most 5 groups of 7 bits, so 8 slots are enough. With v=300 the bytes
        // written are 0x02 then 0xAC.
        byte[] buffers = new byte[8];
        int pos = 7;
        while((v & 0xFFFFFF80) != 0) {
            buffers[pos] = (byte)(v & 0x7F);
            // The unsigned shift lets negative values finish after 5 groups instead of looping
            // forever.
            v >>>= 7;
            --pos;
        }
        buffers[pos] = (byte)(v & 0x7F);
        buffers[7] |= 0x80;
        for(; pos <= 7; ++pos) {
            buffer.put(buffers[pos]);
        }
    }
}
