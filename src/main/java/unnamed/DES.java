package unnamed;

/**
 * Stand-in for the push SDK's decryption of the extras of its message intents. The key belongs
 * to the push service, which this build does not have, so nothing decodes: the caller keeps its
 * fallback.
 */
public final class DES {
    public static String decode(String data) throws Exception {
        throw new Exception("push message decryption not available");
    }
}
