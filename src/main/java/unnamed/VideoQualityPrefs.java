/*
 * Reads the high-quality video flag from the app's default shared preferences, giving false when
 * the key was never set.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

public class VideoQualityPrefs {
    public static String PREF_HIGH_QUALITY = "pref_high_quality";
    public static boolean isHighQualityEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_HIGH_QUALITY, false);
    }
}
