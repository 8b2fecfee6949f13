package com.autonavi.link.connect.bluetooth;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * The framing of the Bluetooth handshake: lengths and answer codes as 4 big-endian bytes, and the
 * 16-byte MD5 digest that each message carries.
 */
final class BtUtils {
    private BtUtils() {
    }

    static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    static int byteArrayToInt(byte[] bytes) {
        return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }

    static byte[] getDigest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean digestMatch(byte[] data, byte[] digest) {
        return data != null && Arrays.equals(getDigest(data), digest);
    }
}
