/*
 * Wraps named shared preferences so that string entries of names listed in PreferenceKeys are
 * stored with encoded keys and values, while callers keep using plain keys. SharedPrefsHelper
 * caches one SafeSharedPreferences per name, forwards calls to it, and applies after each single
 * write. SafeSharedPreferences is both the preferences and their editor: it writes through a
 * PrefsDelegate and tracks a load state. migrateAsync rewrites existing plain string entries on a
 * background task. Every string read or write, and apply, clear, commit, contains and getAll,
 * takes the shared lock and waits while that migration runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SharedPrefsHelper {
    /**
     * Holds one SafeSharedPreferences per preferences name, shared by every helper opened with
     * that name, so their lock, pending editor and load state are common.
     */
    public static final Map<String, SafeSharedPreferences> instances = new ConcurrentHashMap();
    public SafeSharedPreferences prefs;

    public SharedPrefsHelper(Context context, String str) {
        initPrefs(this, context, str);
    }

    /**
     * Double-checked creation: the unlocked map read covers the common case, and the second read
     * under the class lock stops two threads from each creating an instance for the same name.
     * Both paths end with the helper pointing at the cached instance.
     */
    public static void initPrefs(SharedPrefsHelper sharedPrefsHelper, Context context, String str) {
        Map map = instances;
        SafeSharedPreferences previousData;
        if ((previousData = (SafeSharedPreferences) map.get(str)) == null) {
            synchronized (SharedPrefsHelper.class) {
                previousData = (SafeSharedPreferences) map.get(str);
                if (previousData == null) {
                    previousData = new SafeSharedPreferences(context, str);
                    map.put(str, previousData);
                }
                sharedPrefsHelper.prefs = previousData;
                return;
            }
        }
        sharedPrefsHelper.prefs = previousData;
    }

    public Map<String, ?> getAll() {
        return this.prefs.getAll();
    }

    /**
     * Each single-value write here and below is applied at once, so helper callers never need to
     * call apply themselves.
     */
    public void putBoolean(String str, boolean z) {
        this.prefs.putBoolean(str, z);
        apply();
    }

    public String getString(String str, String str2) {
        return this.prefs.getString(str, str2);
    }

    public boolean contains(String str) {
        return this.prefs.contains(str);
    }

    public Set<String> getStringSet(String str, Set<String> set) {
        return this.prefs.getStringSet(str, set);
    }

    public int getInt(String str, int i) {
        return this.prefs.getInt(str, i);
    }

    public void apply() {
        this.prefs.apply();
    }

    public void clear() {
        this.prefs.clear();
        apply();
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.prefs.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public long getLong(String str, long j) {
        return this.prefs.getLong(str, j);
    }

    /**
     * Returns the SafeSharedPreferences itself, which is its own Editor. Writes made through it
     * stay pending until apply or commit is called.
     */
    public SharedPreferences.Editor edit() {
        return this.prefs;
    }

    /**
     * Starts the encoding migration, which does nothing unless the instance is in state 3.
     */
    public void migrate() {
        this.prefs.migrateAsync();
    }

    public float getFloat(String str, float f) {
        return this.prefs.getFloat(str, f);
    }

    public boolean getBoolean(String str, boolean z) {
        return this.prefs.getBoolean(str, z);
    }

    public void putLong(String str, long j) {
        this.prefs.putLong(str, j);
        apply();
    }

    public void putString(String str, String str2) {
        this.prefs.putString(str, str2);
        apply();
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.prefs.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public void putInt(String str, int i) {
        this.prefs.putInt(str, i);
        apply();
    }

    public void remove(String str) {
        this.prefs.remove(str);
        apply();
    }

    /**
     * Implements both interfaces on one object so that edit can return this, and so that string
     * writes can choose plain or encoded keys from the current load state.
     */
    public static class SafeSharedPreferences implements SharedPreferences, SharedPreferences.Editor {
        public final PrefsDelegate delegate;
        public final EncryptedPreferences helper;
        public final Object lock  = new Object();
        public String name;
        /**
         * Set to the delegate on the first write and reused for every later put, remove, clear,
         * apply and commit.
         */
        public Editor pendingEditor;
        // 0: plain values, 1: migration running, 2: encoded values, 3: migration pending
        public int loadState;

        public SafeSharedPreferences(Context context, String str) {
            this.loadState = 0;
            this.name = str;
            this.delegate = new PrefsDelegate(context, str);
            this.helper = new EncryptedPreferences(context);
            // Names listed in PreferenceKeys start as encoded (2) when the helper's flag for the
            // name is already true, otherwise as pending migration (3). Any other name stays plain
            // (0) and is never migrated.
            if (PreferenceKeys.contains(this.name)) {
                this.loadState = this.helper.getBoolean(this.name) ? 2 : 3;
            } else {
                this.loadState = 0;
            }
        }

        public static EncryptedPreferences getHelper(SafeSharedPreferences prefs) {
            return prefs.helper;
        }

        public static String getName(SafeSharedPreferences prefs) {
            return prefs.name;
        }

        public static PrefsDelegate getDelegate(SafeSharedPreferences prefs) {
            return prefs.delegate;
        }

        /**
         * These static accessors let the migration Runnable reach the fields. This one also
         * returns the state it set.
         */
        public static int setLoadState(SafeSharedPreferences prefs, int loadState) {
            prefs.loadState = loadState;
            return loadState;
        }

        public static Editor getEditor(SafeSharedPreferences prefs) {
            return prefs.ensureEditor();
        }

        /**
         * Must be called while holding lock. wait releases the lock so the migration task can take
         * it, and the caller resumes after that task's notifyAll. An interrupt ends the wait
         * without rethrowing.
         */
        public final void waitForLoad() {
            if (this.loadState == 1) {
                try {
                    this.lock.wait();
                } catch (InterruptedException unused) {
                }
            }
        }

        /**
         * Every write path goes through the one editor held here, so pending changes from put
         * calls, remove and the migration all land in the same batch until apply or commit.
         */
        public final Editor ensureEditor() {
            if (this.pendingEditor == null) {
                // the delegate serves as its own editor
                this.delegate.edit();
                this.pendingEditor = this.delegate;
            }
            return this.pendingEditor;
        }

        /**
         * Runs under the lock after waitForLoad, so it cannot interleave with the migration task,
         * which holds the same lock throughout.
         */
        @Override
        public void apply() {
            synchronized (this.lock) {
                waitForLoad();
                ensureEditor().apply();
            }
        }

        @Override
        public Editor clear() {
            synchronized (this.lock) {
                waitForLoad();
                ensureEditor().clear();
            }
            return this;
        }

        @Override
        public boolean commit() {
            synchronized (this.lock) {
                waitForLoad();
                boolean commit = ensureEditor().commit();
                return commit;
            }
        }

        /**
         * Looks up the plain key first and then its encoded form, so a key is found both before
         * and after migration.
         */
        @Override
        public boolean contains(String str) {
            boolean contains;
            synchronized (this.lock) {
                waitForLoad();
                contains = this.delegate.contains(str);
                if (!contains) {
                    contains = this.delegate.contains(PrefsCrypto.encodeKey(str));
                }
            }
            return contains;
        }

        @Override
        public Editor edit() {
            return this;
        }

        @Override
        public Map<String, ?> getAll() {
            Map<String, ?> map;
            Map hashMap;
            synchronized (this.lock) {
                waitForLoad();
                // In state 2 each String entry is returned with its key and value decoded, while
                // other value types keep their stored key unchanged. For example, an encoded entry
                // whose value decodes to "x" appears under its plain key with the value "x". In
                // other states the delegate's map is returned as is.
                if (this.loadState == 2) {
                    hashMap = new HashMap();
                    map = this.delegate.getAll();
                    if (map == null || map.isEmpty()) {
                        // An empty or missing store yields an empty map here.
                        return hashMap;
                    }
                    for (Map.Entry entry : map.entrySet()) {
                        Object value = entry.getValue();
                        if (value instanceof String) {
                            hashMap.put(PrefsCrypto.decodeKey((String) entry.getKey()), PrefsCrypto.decodeValue(value.toString()));
                        } else {
                            hashMap.put((String) entry.getKey(), value);
                        }
                    }
                    map = hashMap;
                } else {
                    map = this.delegate.getAll();
                }
            }
            return map;
        }

        /**
         * Non-string values are never encoded by putString or by the migration, so this getter and
         * the ones below read the delegate directly, without taking the lock or waiting for
         * migration.
         */
        @Override
        public boolean getBoolean(String str, boolean z) {
            return this.delegate.getBoolean(str, z);
        }

        @Override
        public float getFloat(String str, float f) {
            return this.delegate.getFloat(str, f);
        }

        @Override
        public int getInt(String str, int i) {
            return this.delegate.getInt(str, i);
        }

        @Override
        public long getLong(String str, long j) {
            return this.delegate.getLong(str, j);
        }

        @Override
        @Nullable
        public String getString(String str, String str2) {
            String defValue;
            synchronized (this.lock) {
                waitForLoad();
                String s;
                // Only state 2 reads the encoded key; other states read plain keys, matching
                // where putString writes in those states.
                if (this.loadState != 2) {
                    defValue = this.delegate.getString(str, str2);
                } else {
                    s = PrefsCrypto.encodeKey(str);
                    defValue = this.delegate.getString(s, str2);
                    // A result equal to the default means the encoded key was missing or held the
                    // default itself, so it is returned without decoding. A value that decodes to
                    // empty also falls back to the default. For example, getString("k", "d") with
                    // no entry returns "d".
                    if (TextUtils.equals(defValue, str2)) {
                        defValue = str2;
                    } else {
                        defValue = PrefsCrypto.decodeValue(defValue);
                        if (TextUtils.isEmpty(defValue)) {
                            defValue = str2;
                        }
                    }
                }
            }
            return defValue;
        }

        @Override
        @Nullable
        public Set<String> getStringSet(String str, Set<String> set) {
            return this.delegate.getStringSet(str, set);
        }

        /**
         * Runs only from state 3. Setting state 1 before the task starts makes every locked string
         * operation wait in waitForLoad until the task finishes with notifyAll.
         */
        public void migrateAsync() {
            if (this.loadState == 3) {
                this.loadState = 1;
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (SafeSharedPreferences.this.lock) {
                            Map all = getDelegate(SafeSharedPreferences.this).getAll();
                            // An empty store has nothing to rewrite, so it is marked as migrated
                            // and switched to state 2 at once. The same happens below when no
                            // entry qualifies.
                            if (all == null || all.isEmpty()) {
                                getHelper(SafeSharedPreferences.this).saveBoolean(getName(SafeSharedPreferences.this), true);
                                setLoadState(SafeSharedPreferences.this, 2);
                                SafeSharedPreferences.this.lock.notifyAll();
                                return;
                            }
                            Set<Map.Entry> entrySet = all.entrySet();
                            Set<Map.Entry> hashSet = new HashSet();
                            for (Map.Entry entry : entrySet) {
                                // Only String values under keys that are not yet encoded are
                                // rewritten. Other value types stay plain, and already encoded
                                // keys are skipped.
                                if ((entry.getValue() instanceof String) && !PrefsCrypto.isEncodedKey((String) entry.getKey())) {
                                    hashSet.add(entry);
                                }
                            }
                            if (hashSet.isEmpty()) {
                                getHelper(SafeSharedPreferences.this).saveBoolean(getName(SafeSharedPreferences.this), true);
                                setLoadState(SafeSharedPreferences.this, 2);
                                SafeSharedPreferences.this.lock.notifyAll();
                                return;
                            }
                            for (Map.Entry entry2 : hashSet) {
                                // Each entry is written under its encoded key with an encoded
                                // value and its plain key is removed, all in the shared pending
                                // editor.
                                getEditor(SafeSharedPreferences.this).putString(PrefsCrypto.encodeKey((String) entry2.getKey()), PrefsCrypto.encodeValue(entry2.getValue().toString()));
                                getEditor(SafeSharedPreferences.this).remove((String) entry2.getKey());
                            }
                            // Commits synchronously. On success the per-name flag is saved so
                            // later instances start in state 2. On failure the instance falls back
                            // to state 0 and the flag is not saved.
                            if (getEditor(SafeSharedPreferences.this).commit()) {
                                getHelper(SafeSharedPreferences.this).saveBoolean(getName(SafeSharedPreferences.this), true);
                                setLoadState(SafeSharedPreferences.this, 2);
                                SafeSharedPreferences.this.lock.notifyAll();
                            } else {
                                setLoadState(SafeSharedPreferences.this, 0);
                                SafeSharedPreferences.this.lock.notifyAll();
                            }
                        }
                    }
                });
            }
        }

        /**
         * Non-string puts skip the lock and the load state, and go straight to the editor with the
         * key as given.
         */
        @Override
        public Editor putBoolean(String str, boolean z) {
            ensureEditor().putBoolean(str, z);
            return this;
        }

        @Override
        public Editor putFloat(String str, float f) {
            ensureEditor().putFloat(str, f);
            return this;
        }

        @Override
        public Editor putInt(String str, int i) {
            ensureEditor().putInt(str, i);
            return this;
        }

        @Override
        public Editor putLong(String str, long j) {
            ensureEditor().putLong(str, j);
            return this;
        }

        @Override
        public Editor putString(String str, String str2) {
            synchronized (this.lock) {
                waitForLoad();
                // In state 2 both key and value are encoded, so getString and getAll can decode
                // them. In any other state the plain pair is written.
                if (this.loadState == 2) {
                    ensureEditor().putString(PrefsCrypto.encodeKey(str), PrefsCrypto.encodeValue(str2));
                } else {
                    ensureEditor().putString(str, str2);
                }
            }
            return this;
        }

        @Override
        public Editor putStringSet(String str, Set<String> set) {
            ensureEditor().putStringSet(str, set);
            return this;
        }

        @Override
        public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
            this.delegate.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        }

        @Override
        public Editor remove(String str) {
            synchronized (this.lock) {
                waitForLoad();
                // State 2 removes the plain key and then the encoded one, so an entry left in
                // either form is dropped. For example, remove("a") drops both "a" and its encoded
                // key.
                if (this.loadState == 2) {
                    ensureEditor().remove(str);
                    str = PrefsCrypto.encodeKey(str);
                }
                ensureEditor().remove(str);
            }
            return this;
        }

        @Override
        public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
            this.delegate.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        }
    }
}
