package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The stored form of SafeSharedPreferences' keys and values: URL-safe Base64, keys with a marker
 * prefix so that migrated keys can be told from plain ones. It keeps plain text out of the prefs
 * file; it is an encoding, not encryption.
 */
public final class PrefsCrypto {
    public static final String KEY_PREFIX = "b64_";
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private PrefsCrypto() {
    }

    public static String encodeKey(String key) {
        return key == null ? null : KEY_PREFIX + encode(key);
    }

    public static String decodeKey(String key) {
        return isEncodedKey(key) ? decode(key.substring(KEY_PREFIX.length())) : key;
    }

    public static boolean isEncodedKey(String key) {
        return key != null && key.startsWith(KEY_PREFIX);
    }

    public static String encodeValue(String value) {
        return value == null ? null : encode(value);
    }

    /** The stored value decoded; "" when it is not in the stored form. */
    public static String decodeValue(String value) {
        return value == null ? null : decode(value);
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), FLAGS);
    }

    private static String decode(String text) {
        try {
            return new String(Base64.decode(text, FLAGS), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
