/*
 * Encrypts a string with an RSA public key supplied as Base64 X.509 data, and returns the
 * ciphertext as Base64.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    static {
        Charset charset = StandardCharsets.UTF_8;
    }

    public static String encryptByPublicKey(String clearText, String publicKeyString) throws GeneralSecurityException {
        // The key must be Base64 of an X.509 SubjectPublicKeyInfo; a structurally bad key surfaces
        // from generatePublic as a GeneralSecurityException to the caller.
        byte[] publicKeyBytes = Base64.decode(publicKeyString, Base64.DEFAULT);
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey key = keyFactory.generatePublic(publicKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding limits the input to the key size in bytes minus 11, for example 245
        // bytes for a 2048-bit key; longer text fails in doFinal. getBytes uses the platform
        // default charset, which is UTF-8 on Android.
        byte[] exens = cipher.doFinal(clearText.getBytes());
        // The DEFAULT flag wraps lines, so the returned string can contain newline characters.
        String encrypStr = Base64.encodeToString(exens, Base64.DEFAULT);
        return encrypStr;
    }
}
