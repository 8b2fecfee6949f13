/*
 * Migrates each preference store named by PreferenceKeys, one SharedPrefsHelper per name; a null
 * or empty list does nothing.
 */
package unnamed;

import android.content.Context;

public final class ProcessStarter {

    public void startAll(Context context) {
        String[] prefNames = PreferenceKeys.getPreferenceNames();
        if (prefNames != null && prefNames.length != 0) {
            for (String prefName : prefNames) {
                new SharedPrefsHelper(context, prefName).migrate();
            }
        }
    }
}
