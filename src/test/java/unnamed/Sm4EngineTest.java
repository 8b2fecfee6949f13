package unnamed;

import static org.junit.Assert.assertArrayEquals;

import com.huawei.hms.CoordinateSecurity;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class Sm4EngineTest {

    private static byte[] encrypt(byte[] key, byte[] plain) throws Exception {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        cipher.init(true, new KeyParameter(key));
        byte[] out = new byte[cipher.getOutputSize(plain.length)];
        int n = cipher.processBytes(plain, 0, plain.length, out, 0);
        cipher.doFinal(out, n);
        return out;
    }

    @Test
    public void coordinatesEncryptedWithSm4DecryptBack() throws Exception {
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        byte[] plain = "116.397128,39.916527;121.473701,31.230416".getBytes(StandardCharsets.US_ASCII);

        assertArrayEquals(plain, CoordinateSecurity.decrypt(key, encrypt(key, plain)));
        // A whole block of plain text gets a whole block of padding, which is removed too.
        byte[] block = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
        assertArrayEquals(block, CoordinateSecurity.decrypt(key, encrypt(key, block)));
    }
}
