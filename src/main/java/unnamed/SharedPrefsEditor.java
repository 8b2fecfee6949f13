/*
 * Combines reading and editing shared preferences in one type and adds close.
 */
package unnamed;

import android.content.SharedPreferences;

public interface SharedPrefsEditor extends SharedPreferences, SharedPreferences.Editor {

    void close();

}
