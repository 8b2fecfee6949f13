/*
 * Encodes a string as its UTF-8 bytes, preceded by a length prefix that ConvertUtil.convertShort
 * builds from the byte count rather than the character count.
 */
package unnamed;

import com.autonavi.utils.lang.ConvertUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class PacketEncoder {
    public static byte[] encodeStringWithLength(String data) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] bytes1 = data.getBytes(StandardCharsets.UTF_8);
            bytes.write(ConvertUtil.convertShort(bytes1.length));
            bytes.write(bytes1);
            return bytes.toByteArray();
        } catch (Exception e) {
        }
        // Any exception, including one from a null argument, yields a one-byte zero array instead
        // of being thrown.
        return new byte[1];
    }
}
