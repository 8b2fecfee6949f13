package com.autonavi.link.adapter.protocol;

import com.autonavi.link.adapter.endian.EndianConversion;

import java.util.Arrays;

/**
 * The link's frame: a 4-byte little-endian length of what follows it, 2 bytes of protocol
 * version, the 2-byte little-endian tag of the message, then the message's payload.
 */
public final class PacketUtil {
    public static final int HEADER_SIZE = 8;

    private PacketUtil() {
    }

    /** Long enough for the header, and as long as its length field says. */
    public static boolean isPacketValid(byte[] packet) {
        if (packet == null || packet.length < HEADER_SIZE) {
            return false;
        }
        int length = EndianConversion.little_bytesToInt(Arrays.copyOfRange(packet, 0, 4));
        return length == packet.length - 4;
    }

    public static int getTag(byte[] packet) {
        return EndianConversion.little_bytesToInt(new byte[]{packet[6], packet[7]});
    }

    public static byte[] getPayload(byte[] packet) {
        return Arrays.copyOfRange(packet, HEADER_SIZE, packet.length);
    }
}
