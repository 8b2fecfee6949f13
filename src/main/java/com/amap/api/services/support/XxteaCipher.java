/*
 * Encrypts a byte array with a block cipher over 32-bit little-endian words, after padding the
 * data to a whole number of words.
 */
package com.amap.api.services.support;

public final class XxteaCipher {

    public static byte[] xxteaEncrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        // Always adds 1 to 4 padding bytes, each holding the pad count. For example, 5 bytes get 3
        // bytes of value 3 for 8 in all, and 8 bytes get 4 more for 12.
        int paddingLength = 4 - (data.length % 4);
        int paddedLength = ((data.length / 4) + 1) * 4;
        byte[] paddedData = new byte[paddedLength];
        System.arraycopy(data, 0, paddedData, 0, data.length);
        for (int i = data.length; i < paddedLength; i++) {
            paddedData[i] = (byte) paddingLength;
        }
        int[] encryptedData = new int[paddedLength >>> 2];
        for (int i = 0; i < paddedLength; i++) {
            // Packs bytes little-endian, so bytes 01 02 03 04 become the word 0x04030201.
            encryptedData[i >>> 2] |= (paddedData[i] & 0xFF) << ((i & 3) << 3);
        }

        // Only whole 4-byte groups of the key are used; trailing key bytes are ignored.
        int[] keyInt = new int[key.length >>> 2];
        for (int i = 0; i < (keyInt.length << 2); i++) {
            keyInt[i >>> 2] |= (key[i] & 0xFF) << ((i & 3) << 3);
        }

        int n = encryptedData.length - 1;
        if (n >= 1) {
            // A key shorter than four words is zero-filled to four.
            if (keyInt.length < 4) {
                int[] newKey = new int[4];
                System.arraycopy(keyInt, 0, newKey, 0, keyInt.length);
                keyInt = newKey;
            }
            int z = encryptedData[n];
            int y = encryptedData[0];
            int sum = 0;
            // The round count falls as blocks grow: 2 words give 52/2+6 = 32 rounds, and 3 words
            // give 23.
            for (int q = (52 / (n + 1)) + 6; q > 0; q--) {
                sum -= 1640531527;
                int e = (sum >>> 2) & 3;
                int p;
                for (p = 0; p < n; p++) {
                    y = encryptedData[p + 1];
                    z = ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((y ^ sum) + (z ^ keyInt[(p & 3) ^ e])))
                            + encryptedData[p];
                    encryptedData[p] = z;
                }
                y = encryptedData[0];
                // After the inner loop p equals n, so the last word uses key index (n & 3) ^ e and
                // takes word 0 as its neighbour.
                z = ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((y ^ sum) + (z ^ keyInt[(p & 3) ^ e])))
                        + encryptedData[n];
                encryptedData[n] = z;
            }
        }

        // Unpacks the words in the same little-endian order, so the output is as long as the
        // padded input.
        byte[] encryptedBytes = new byte[encryptedData.length * 4];
        for (int i = 0; i < encryptedBytes.length; i++) {
            encryptedBytes[i] = (byte) ((encryptedData[i >>> 2] >>> ((i & 3) << 3)) & 0xFF);
        }

        return encryptedBytes;
    }
}
