package unnamed;

/**
 * Fixed key bytes, eight in length.
 */
public class CryptoKeys {
    // Key bytes; placeholder to be replaced with the real key.
    public static final byte[] keyBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
}
