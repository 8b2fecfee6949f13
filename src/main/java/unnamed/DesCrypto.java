/*
 * Decrypts Base64 text with a DES key that also arrives as Base64. desDecrypt builds the key
 * through getDesKey, then decodes and deciphers the payload and returns it as trimmed text in the
 * platform charset.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES helpers
 */
public abstract class DesCrypto {
    
    public static Key getDesKey(String desKey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // DESKeySpec uses the first 8 decoded bytes as the key and throws InvalidKeyException when
        // fewer than 8 are present.
        byte[] keyBytes = Base64.decode(desKey, Base64.DEFAULT);
        DESKeySpec deskeySpec = new DESKeySpec(keyBytes);
        
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        return keyFactory.generateSecret(deskeySpec);
    }

    /**
     * DES解密
     *
     * @param src    内容
     * @param desKey 密钥
     * @return 返回解密结果
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String desDecrypt(String src, String desKey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        
        // The plain name "DES" takes the provider's default mode and padding, so the data must
        // have been encrypted under those same defaults.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, getDesKey(desKey));
        
        byte[] retByte = cipher.doFinal(Base64.decode(src, Base64.DEFAULT));
        
        // trim() strips leading and trailing characters up to U+0020, which includes NUL bytes as
        // well as whitespace.
        return (new String(retByte, Charset.defaultCharset())).trim();
    }

}
