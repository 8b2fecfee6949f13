package unnamed;

import android.util.Base64;

import java.io.IOException;

/**
 * Encodes bytes as Base64 text on one line.
 */
public final class Base64Encoder {

    /** True when assertions are off for this class, as ByteArrayEncoder checks. */
    public static final boolean $assertionsOff = !Base64Encoder.class.desiredAssertionStatus();

    private Base64Encoder() {
    }

    /** The Base64 text of the first length bytes. */
    public static String encode(byte[] bytes, int length) throws IOException {
        if (length < 0 || length > bytes.length) {
            throw new IOException("bad length " + length + " for " + bytes.length + " bytes");
        }
        return Base64.encodeToString(bytes, 0, length, Base64.NO_WRAP);
    }
}
