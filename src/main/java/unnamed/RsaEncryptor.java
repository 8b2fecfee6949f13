/*
 * Encrypts bytes with an RSA public key given as Base64 X.509 data, using PKCS#1 padding in
 * fixed-size chunks whose ciphertexts are concatenated. rsaEncryptBase64 additionally
 * Base64-encodes the result. Any failure yields null.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    public static byte[] rsaEncrypt(byte[] data, String publicKey) {
        int blockCount;
        PublicKey key;
        ByteArrayOutputStream bos = null;
        KeyFactory keyFactory;
        try {
            byte[] pubKeyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
            X509EncodedKeySpec x509Keys = new X509EncodedKeySpec(pubKeyBytes);
            keyFactory = KeyFactory.getInstance("RSA");
            key = keyFactory.generatePublic(x509Keys);
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            blockCount = 0;
            int originalDataLength = data.length;
            bos = new ByteArrayOutputStream();
            // encrypt in blocks of at most 117 bytes
            for (int offset = 0; originalDataLength - offset > 0; offset = blockCount * 117) {
                byte[] encodeBytes;
                int pos = originalDataLength - offset;
                if (pos > 117) {
                    encodeBytes = cipher.doFinal(data, offset, 117);
                } else {
                    encodeBytes = cipher.doFinal(data, offset, pos);
                }
                bos.write(encodeBytes, 0, encodeBytes.length);
                ++blockCount;
            }
            byte[] byteArray = bos.toByteArray();
            return byteArray;
        } catch (Exception e) {
            // Any failure, such as a malformed key or null data, returns null; the stream is still
            // closed in finally.
            return null;
        } finally {
            closeQuietly(bos);
        }
    }

    public static byte[] rsaEncryptBase64(byte[] data, String publicKey) {
        try {
            // A null ciphertext makes the encode call throw, so both failure paths end in null.
            return Base64.encode(RsaEncryptor.rsaEncrypt(data, publicKey), Base64.NO_WRAP);
        }
        catch(Exception exception) {
            return null;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
