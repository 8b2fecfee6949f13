/*
 * Wraps one private SharedPreferences file and also acts as its own Editor, so edit() hands back
 * this object and all edits go through a single editor made lazily by getEditor. Writes and
 * removes always use the key as given, while contains and getString also look under the key
 * transformed by PreferenceKeyDigest.digest. The lock object serializes string reads and writes,
 * removes, clear, commit and apply; the other typed getters and putters reach the wrapped objects
 * directly.
 */
package com.amap.api.services.a;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

public final class HashedKeyPreferences implements SharedPreferences, SharedPreferences.Editor {
    // Editor of the wrapped preferences, created on first use
    public SharedPreferences.Editor editor;
    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public HashedKeyPreferences(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The editor is created once and then kept, so edits made after a commit or apply go through
     * the same editor object.
     */
    public final SharedPreferences.Editor getEditor() {
        if (this.editor == null) {
            this.editor = this.prefs.edit();
        }
        return this.editor;
    }

    @Override // android.content.SharedPreferences
    public final SharedPreferences.Editor edit() {
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final void apply() {
        synchronized (this.lock) {
            getEditor().apply();
        }
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor clear() {
        synchronized (this.lock) {
            getEditor().clear();
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final boolean commit() {
        boolean commit;
        synchronized (this.lock) {
            commit = getEditor().commit();
        }
        return commit;
    }

    @Override // android.content.SharedPreferences
    public final boolean contains(String key) {
        boolean contains;
        synchronized (this.lock) {
            contains = this.prefs.contains(key);
            if (!contains) {
                // When the plain key is missing, the check falls back to the key as transformed by
                // PreferenceKeyDigest.digest, so an entry stored under either form counts as present.
                contains = this.prefs.contains(PreferenceKeyDigest.digest(key));
            }
        }
        return contains;
    }

    @Override // android.content.SharedPreferences
    public final Map<String, ?> getAll() {
        Map<String, ?> all;
        synchronized (this.lock) {
            // The map comes straight from the wrapped preferences, and only the plain keys are
            // read here, with no fallback to the PreferenceKeyDigest.digest form.
            all = this.prefs.getAll();
        }
        return all;
    }

    @Override // android.content.SharedPreferences
    public final boolean getBoolean(String key, boolean defValue) {
        // The typed getters other than getString read only the plain key, so a value stored under
        // the digested key is not seen here.
        return this.prefs.getBoolean(key, defValue);
    }

    @Override // android.content.SharedPreferences
    public final float getFloat(String key, float defValue) {
        return this.prefs.getFloat(key, defValue);
    }

    @Override // android.content.SharedPreferences
    public final int getInt(String key, int defValue) {
        return this.prefs.getInt(key, defValue);
    }

    @Override // android.content.SharedPreferences
    public final long getLong(String key, long defValue) {
        return this.prefs.getLong(key, defValue);
    }

    @Override // android.content.SharedPreferences
    @Nullable
    public final String getString(String key, String defValue) {
        String string;
        synchronized (this.lock) {
            // The plain key wins whenever it exists; otherwise the digested key is read with the
            // same default. For example, when only the digested entry is present, getString("k",
            // null) returns that entry's value.
            string = this.prefs.contains(key) ? this.prefs.getString(key, defValue) : this.prefs.getString(PreferenceKeyDigest.digest(key), defValue);
        }
        return string;
    }

    @Override // android.content.SharedPreferences
    @Nullable
    public final Set<String> getStringSet(String key, Set<String> defValues) {
        return this.prefs.getStringSet(key, defValues);
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value);
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor putFloat(String key, float value) {
        getEditor().putFloat(key, value);
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor putInt(String key, int value) {
        getEditor().putInt(key, value);
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor putLong(String key, long value) {
        getEditor().putLong(key, value);
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor putString(String key, String value) {
        synchronized (this.lock) {
            // Only the plain key is written. A value already under the digested key stays in place
            // but is shadowed on later getString calls, because the plain key is checked first.
            getEditor().putString(key, value);
        }
        return this;
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        getEditor().putStringSet(key, values);
        return this;
    }

    @Override // android.content.SharedPreferences
    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // Listeners are attached to the wrapped preferences, so the keys they receive are the
        // stored keys, plain or digested.
        this.prefs.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override // android.content.SharedPreferences.Editor
    public final SharedPreferences.Editor remove(String key) {
        synchronized (this.lock) {
            // Only the plain key is removed, so an entry under the digested key still makes
            // contains true and is still returned by getString afterward.
            getEditor().remove(key);
        }
        return this;
    }

    @Override // android.content.SharedPreferences
    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.prefs.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
}
