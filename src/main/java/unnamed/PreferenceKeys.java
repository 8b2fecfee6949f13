/*
 * Fixed list of preference file names with a null-safe membership test.
 */
package unnamed;

import android.text.TextUtils;

public class PreferenceKeys {
    public static final String[] preferenceNames = new String[] {
        "SharedPreferences",
        "user_route_method_info",
        "user",
        "CAR_OWNER",
        "share_bike_sp_data"
    };

    public static boolean contains(String preferenceName) {
        // Null or empty names are never listed.
        if (TextUtils.isEmpty(preferenceName)) {
            return false;
        }
        // A linear scan with exact, case-sensitive matching.
        for (String name : preferenceNames) {
            if (TextUtils.equals(name, preferenceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the shared array itself, not a copy.
     */
    public static String[] getPreferenceNames() {
        return preferenceNames;
    }
}
