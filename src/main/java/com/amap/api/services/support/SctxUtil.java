/*
 * Wraps data in a masked envelope and unwraps it. encryptData AES-CBC encrypts with a fresh random
 * key and IV. It prepends a 78-byte header of version, MD5 text, timestamp in seconds, key and IV,
 * then XORs every byte with one mask value. decryptData removes the mask, cuts the same header
 * fields at fixed offsets and decrypts the rest. subBytes does the slicing, clamping its bounds
 * instead of throwing.
 */
package com.amap.api.services.support;

import unnamed.ExceptionLogger;

import android.os.Looper;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SctxUtil {
    public static EntityRecord vehicleInfoHandler;
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final String[] sctxPackageNames = {"com.amap.sctx", "com.alibaba.idst.nls", "com.amap.api.col.3nslsc", "com.amap.api.col.3nslscp", "com.amap.api.col.3nslscpnb", "com.amap.api.col.3nslscnb", "com.amap.api.col.3slscp", "com.amap.api.col.3slscnb", "com.amap.api.col.3slpnb", "com.amap.api.col.3slp", "com.amap.api.col.3slnb"};

    /**
     * Unmasks the caller's array in place, so data no longer holds the masked bytes afterwards.
     */
    public static byte[] decryptData(byte[] data) {
        try {
            int length = data.length;
            byte[] bytes = "l".getBytes("utf-8");
            int length2 = bytes.length;
            int i = 0;
            // XOR with the single byte of "l" is the same mask value encryptData applies, so
            // applying it twice restores the original.
            while (i < length) {
                data[i] = (byte) (data[i] ^ bytes[i % length2]);
                i++;
            }
            new String(subBytes(0, 4, data));
            new String(subBytes(4, 36, data));
            new String(subBytes(36, 46, data));
            // Header offsets: 0–4 version, 4–36 MD5 text, 36–46 timestamp, 46–62 key, 62–78 IV,
            // and the body starts at 78.
            byte[] key = subBytes(46, 62, data);
            byte[] iv = subBytes(62, 78, data);
            byte[] body = subBytes(78, data.length, data);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(body);
        } catch (Exception e) {
            e.printStackTrace();
            return EMPTY_BYTES;
        }
    }

    public static byte[] encryptData(byte[] data) {
        try {
            // Sixteen hex characters become sixteen ASCII bytes, giving an AES-128 key. The IV is
            // built the same way.
            String randomHexString = randomHexString(16);
            byte[] bytes = randomHexString.getBytes();
            String randomHexString2 = randomHexString(16);
            byte[] bytes2 = randomHexString2.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(bytes2);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKeySpec, ivParameterSpec);
            byte[] encrypted = cipher.doFinal(data);
            // The extra 78 bytes hold the header in the layout decryptData slices: 4 + 32 + 10 +
            // 16 + 16.
            ByteBuffer buffer = ByteBuffer.allocate(encrypted.length + 78);
            buffer.put("1.00".getBytes());
            buffer.put(Md5Util.digestMd5(new String(encrypted)).getBytes());
            buffer.put(String.valueOf(System.currentTimeMillis() / 1000).getBytes());
            buffer.put(bytes);
            buffer.put(bytes2);
            buffer.put(encrypted);
            byte[] result = buffer.array();
            int i = 0;
            while (i < result.length) {
                result[i] = (byte) (result[i] ^ 108);
                i++;
            }
            return result;
        } catch (Throwable th) {
            ExceptionLogger.logException("SCTXUtil", "encryptData", th);
            th.printStackTrace();
            return data;
        }
    }

    // Upper-case hex string of the given length, or null if generation fails.
    private static String randomHexString(int length) {
        try {
            SecureRandom random = new SecureRandom();
            StringBuffer buffer = new StringBuffer();
            // Each nextInt(16) yields 0–15, which is exactly one hex digit.
            for (int i = 0; i < length; i++) {
                buffer.append(Integer.toHexString(random.nextInt(16)));
            }
            return buffer.toString().toUpperCase();
        } catch (Exception e) {
            ExceptionLogger.logException("VehicleInfoUploadHandler", "randomHexString", e);
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * The start is clamped to 0 and the end to the array length. An empty or inverted range
     * returns EMPTY_BYTES, and a null array returns null. For example, subBytes(62, 78, ...) on a
     * 70-byte array returns its last 8 bytes.
     */
    public static byte[] subBytes(int i, int i2, byte[] data) {
        byte[] result = null;
        if (data != null) {
            if (i < 0) {
                i = 0;
            }
            int length = data.length;
            if (i2 > length) {
                i2 = length;
            }
            int count = i2 - i;
            if (count <= 0) {
                return EMPTY_BYTES;
            }
            result = new byte[count];
            System.arraycopy(data, i, result, 0, count);
        }
        return result;
    }
}
