/*
 * Encrypts a payload with AES/CBC under a fresh random key and IV, and frames it behind a header.
 * The header holds the version, digest, timestamp, key and IV, and the whole frame is XORed byte
 * by byte. Any failure is logged and the input is returned unchanged.
 */
package com.cynetia.navisdk.utils;

import com.amap.api.services.support.CaughtExceptionLogger;
import com.amap.api.services.support.Md5Hex;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NetUtil {

    public static byte[] encryptData(byte[] uploadData) {
        try {
            // Sixteen ASCII hex characters give a 16-byte IV and key (AES-128). A null from
            // randomHexString makes getBytes throw, and the plain data is returned.
            byte[] iv = randomHexString(16).getBytes();
            byte[] keyByte = randomHexString(16).getBytes();
            IvParameterSpec param = new IvParameterSpec(iv);
            SecretKeySpec sk = new SecretKeySpec(keyByte, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, sk, param);
            byte[] encryData = cipher.doFinal(uploadData);
            // The 78 header bytes are 4 for the version, 16 for the key and 16 for the IV, which
            // leaves 42 for the digest and the timestamp, such as 32 hex characters plus 10
            // digits. If these are longer, put throws and uploadData is returned unencrypted.
            ByteBuffer byteBuffer = ByteBuffer.allocate(78 + encryData.length);
            //加密协议版本
            byte[] version = "1.00".getBytes();
            byteBuffer.put(version);
            //校验数据摘要
            byte[] md5 = Md5Hex.md5Hex(new String(encryData)).getBytes();
            byteBuffer.put(md5);
            //时间戳
            byte[] time = String.valueOf(System.currentTimeMillis() / 1000).getBytes();
            byteBuffer.put(time);
            //AES秘钥
            byteBuffer.put(keyByte);
            //AES向量
            byteBuffer.put(iv);
            byteBuffer.put(encryData);
            byte[] encryDatawithHead = byteBuffer.array();
            //整体按字节异或
            for (int i = 0; i < encryDatawithHead.length; i++) {
                encryDatawithHead[i] ^= (byte) 'l';
            }
            return encryDatawithHead;
        } catch (Throwable th) {
            CaughtExceptionLogger.log("SCTXUtil", "encryptData", th);
        }
        return uploadData;
    }

    /**
     * Each character is one SecureRandom draw from 0 to 15 turned into a hex digit, and the result
     * is upper-cased. A len of 0 gives an empty string, and an exception gives null.
     */
    public static String randomHexString(int len) {
        String str;
        try {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < len; i++) {
                stringBuffer.append(Integer.toHexString(new SecureRandom().nextInt(16)));
            }
            str = stringBuffer.toString().toUpperCase();
            return str;
        } catch (Exception e) {
            CaughtExceptionLogger.log("VehicleInfoUploadHandler", "randomHexString", e);
            str = null;
            e.printStackTrace();
            return str;
        }
    }

}
