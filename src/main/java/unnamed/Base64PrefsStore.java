/*
 * Keeps values in the private SharedPreferences file "dtf_prefs", storing strings Base64-encoded
 * through CommonUtils2 and booleans as plain values. init must run first: until prefs is set,
 * every getter returns its default and every setter does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class Base64PrefsStore {
    public static SharedPreferences prefs;

    public static void init(Context context) {
        if (prefs == null) {
            // Only the first context passed in is used, because later calls find prefs already
            // set.
            prefs = context.getSharedPreferences("dtf_prefs", Context.MODE_PRIVATE);
        }
    }

    public static String getString(String key, String defaultValue) {
        if (prefs == null || key == null) {
            return defaultValue;
        }
        String encoded = prefs.getString(key, null);
        if (encoded == null) {
            return defaultValue;
        }
        // A stored value that fails to decode (null result) falls back to defaultValue, the same
        // as a missing key.
        byte[] decoded = CommonUtils2.decodeBase64(encoded);
        if (decoded != null) {
            // new String(byte[]) decodes with the platform default charset.
            return new String(decoded);
        }
        return defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        if (prefs == null || key == null) {
            return defaultValue;
        }
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        if (prefs == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putString(String key, String value) {
        if (prefs == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            // A null value removes the key, so a later getString returns the caller's default.
            editor.remove(key);
        } else {
            String encoded = CommonUtils2.encodeStringBase64(value);
            editor.putString(key, encoded);
        }
        editor.apply();
    }
}
