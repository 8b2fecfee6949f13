/*
 * Runs Triple DES in ECB mode with no padding. It takes a key of 8, 16 or 24 bytes, expands it to
 * 24 bytes and pads the data with zeros to a multiple of 8. Mode 0 decrypts, and any other value
 * encrypts.
 */
package com.amap.api.services.support;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class TripleDesCipher {
    public static byte[] tripleDesCipher(byte[] key, byte[] data, int mode) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Any other key length, or null data, throws IllegalArgumentException before a cipher is
        // created. A null key throws NullPointerException when key.length is read.
        if (key.length != 8 && key.length != 16 && key.length != 24) {
            throw new IllegalArgumentException();
        } else if (data == null) {
            throw new IllegalArgumentException();
        } else {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            byte[] fullKey = new byte[24];
            byte[] input;
            // An 8-byte key is repeated three times, giving K1=K2=K3, which matches single DES. A
            // 16-byte key K1K2 becomes K1K2K1.
            if (key.length == 8) {
                System.arraycopy(key, 0, fullKey, 0, 8);
                System.arraycopy(key, 0, fullKey, 8, 8);
                System.arraycopy(key, 0, fullKey, 16, 8);
            } else if (key.length != 16) {
                System.arraycopy(key, 0, fullKey, 0, 24);
            } else {
                System.arraycopy(key, 0, fullKey, 0, 16);
                System.arraycopy(key, 0, fullKey, 16, 8);
            }

            byte[] padded;
            // For example, 13 bytes are padded to 16, with bytes 13 to 15 set to zero. The output
            // keeps the padded length, and the added zeros are not removed.
            if (data.length % 8 != 0) {
                padded = new byte[(data.length / 8 + 1) * 8];
                System.arraycopy(data, 0, padded, 0, data.length);
                Arrays.fill(padded, data.length, padded.length, (byte) 0);
                input = padded;
            } else {
                input = data;
            }

            // 2 is Cipher.DECRYPT_MODE and 1 is Cipher.ENCRYPT_MODE.
            cipher.init(mode == 0 ? 2 : 1, new SecretKeySpec(fullKey, "DESede"));
            padded = cipher.doFinal(input);
            return padded;
        }
    }
}
