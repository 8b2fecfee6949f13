/*
 * Stores integers in a private, named SharedPreferences file. The constructor opens the file and
 * creates one editor that every later write reuses; putInt writes and commits synchronously, and
 * getInt reads with a fallback value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public PrefsStore(Context context, String key) {
        prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * A null value fails on unboxing before anything is written.
     */
    public void putInt(String key, Integer value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * A null defaultValue throws on unboxing when the key is absent.
     */
    public Integer getInt(String key, Integer defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}
