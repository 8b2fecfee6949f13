/*
 * Stores boolean flags in one named preference file through PrefsDelegate, writing with an edit,
 * put, apply sequence and reading with false as the default.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class EncryptedPreferences {
    public final PrefsDelegate preferences;

    public EncryptedPreferences(Context context) {
        preferences = new PrefsDelegate(context, "sp_encryt_sharepreference");
    }

    public void saveBoolean(String key, boolean value) {
        final PrefsDelegate prefs = this.preferences;

        prefs.edit();
        prefs.putBoolean(key, value);
        prefs.apply();
    }

    public boolean getBoolean(String key) {
        // A null or empty key returns false without reading storage.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return preferences.getBoolean(key, false);
    }

}
