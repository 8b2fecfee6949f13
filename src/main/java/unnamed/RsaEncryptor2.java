/*
 * Encrypts bytes or strings with an RSA public key given as Base64 text. The input is encrypted in
 * fixed-size blocks, and the result is returned as raw or Base64 ciphertext, or null on any
 * failure.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * description: RSA 加密服务
 *
 */

public class RsaEncryptor2 {
    /**
     * Largest plaintext chunk passed to a single doFinal call.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static byte[] rsaEncrypt(byte[] info, String pubKey) {
        String publickeyString = pubKey;

        try {
            // base64编码的公钥
            byte[] decode = Base64.decode(publickeyString, 2);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(decode);

            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey pbkey = kf.generatePublic(x509KeySpec);
            // RSA加密
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

            cipher.init(Cipher.ENCRYPT_MODE, pbkey);

            int inputLen = info.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(info, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(info, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_ENCRYPT_BLOCK;
            }

            byte[] result = out.toByteArray();
            out.close();
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    // 加密
    public static String encryptString(String str, String key) {
        String encryptStr;
        try {
            // Uses the platform default charset.
            byte[] bytes = str.getBytes();
            encryptStr = encryptToBase64(bytes, key);
            return encryptStr;
        } catch (Exception e) {
        }
        return null;
    }

    public static String encryptToBase64(byte[] b, String pubKey) {
        try {
            byte[] bytes = rsaEncrypt(b, pubKey);
            String result = Base64.encodeToString(bytes, 2);
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
