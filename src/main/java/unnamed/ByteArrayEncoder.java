/*
 * Encodes a byte array to a string with Base64Encoder, returning null instead of throwing when
 * encoding fails or the input is null.
 */
package unnamed;

import com.autonavi.minimap.HostKeep;

import java.io.IOException;

@HostKeep
public class ByteArrayEncoder {
    public static String encode(byte[] bytes) {
        String result;
        try {
            try {
                result = Base64Encoder.encode(bytes, bytes.length);
            } catch (IOException ex) {
                // With assertions off an IOException yields null; otherwise the AssertionError is
                // an Error, so the outer catch does not stop it.
                if (Base64Encoder.$assertionsOff) {
                    result = null;
                } else {
                    throw new AssertionError(ex.getMessage());
                }
            }
            if (Base64Encoder.$assertionsOff || result != null) {
                return result;
            }
            throw new AssertionError();
        } catch (Exception e) {
            return null;
        }
    }
}
