/*
 * Encrypts a copy of a byte array with a block cipher over 32-bit little-endian words and returns
 * the padded result. An empty input is returned as the same array.
 */
package com.amap.api.services.support;

public final class TeaCipher {
    private static final int DELT_V = -1640531527;

    // XXTEA-style encryption of the padded buffer with a 128-bit key
    public static byte[] teaProcess(byte[] buffer, byte[] key) {
        if (buffer.length == 0) {
            return buffer;
        }
        int length = buffer.length;
        // Padding always adds 1 to 4 bytes, each equal to the pad count: 5 bytes get three bytes
        // of 3, for a length of 8, and 8 bytes get four bytes of 4, for a length of 12.
        int paddingByte = 4 - (length % 4);
        int paddedLength = ((length / 4) + 1) * 4;
        byte[] buffer2 = new byte[paddedLength];
        System.arraycopy(buffer, 0, buffer2, 0, buffer.length);
        for (int i2 = length; i2 < paddedLength; i2++) {
            buffer2[i2] = (byte) paddingByte;
        }
        int j = paddedLength >>> 2;
        int[] v = new int[j];
        for (int index = 0; index < paddedLength; index++) {
            // Byte i goes to word i/4 at bit offset 8*(i%4), so the first byte of each group of
            // four is the low byte.
            v[index >>> 2] |= (buffer2[index] & 255) << ((index & 3) << 3);
        }
        int keyWords = key.length >>> 2;
        int[] k = new int[keyWords];
        for (int i = 0; i < key.length; i++) {
            k[i >>> 2] |= (key[i] & 255) << ((i & 3) << 3);
        }
        int n = j - 1;
        if (n >= 1) {
            // A key shorter than 16 bytes is zero-filled up to four words, because the rounds
            // index k with values 0 to 3.
            if (keyWords < 4) {
                int[] fullKey = new int[4];
                System.arraycopy(k, 0, fullKey, 0, keyWords);
                k = fullKey;
            }
            int z = v[n];
            int y = v[0];
            // With 8 padded bytes, n is 1, so rounds is 52/2+6 = 32.
            int rounds = (52 / (n + 1)) + 6;
            int sum = 0;
            while (rounds-- > 0) {
                sum += DELT_V;
                int e = (sum >>> 2) & 3;
                int p;
                for (p = 0; p < n; p++) {
                    y = v[p + 1];
                    z = ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((y ^ sum) + (z ^ k[(p & 3) ^ e]))) + v[p];
                    v[p] = z;
                }
                y = v[0];
                z = ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((y ^ sum) + (z ^ k[e ^ (p & 3)]))) + v[n];
                v[n] = z;
            }
        }
        int outLength = j << 2;
        byte[] buf2 = new byte[outLength];
        for (int i = 0; i < outLength; i++) {
            buf2[i] = (byte) ((v[i >>> 2] >>> ((i & 3) << 3)) & 255);
        }
        return buf2;
    }
}
