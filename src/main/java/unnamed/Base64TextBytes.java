package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Text to bytes for the Base64 coders.
 */
public final class Base64TextBytes {

    private Base64TextBytes() {
    }

    /** The UTF-8 bytes of the text; null for null. */
    public static byte[] toBytes(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
