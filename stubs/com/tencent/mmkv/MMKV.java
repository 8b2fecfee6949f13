// Stand-in for the key-value store MMKV, whose native core can't load on this host: only the members
// the project calls. Each store keeps its typed values in memory and writes them through to one file
// under <files>/mmkv, named after the store's id, so that they outlive the process as MMKV's do.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    private static final Map<String, MMKV> OPEN = new HashMap<>();
    private static File rootDir;

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /** Sets the folder that the stores live in; answers its path. */
    public static String initialize(Context context) {
        synchronized (OPEN) {
            rootDir = new File(context.getFilesDir(), "mmkv");
            rootDir.mkdirs();
            return rootDir.getAbsolutePath();
        }
    }

    /** The store of this id, opened once per process until it is closed. */
    public static MMKV mmkvWithID(String mmapID) {
        synchronized (OPEN) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = OPEN.get(mmapID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, mmapID));
                OPEN.put(mmapID, kv);
            }
            return kv;
        }
    }

    public void close() {
        synchronized (OPEN) {
            OPEN.values().remove(this);
        }
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public boolean decodeBool(String key) {
        return getBoolean(key, false);
    }

    public int decodeInt(String key) {
        return getInt(key, 0);
    }

    public long decodeLong(String key) {
        return getLong(key, 0L);
    }

    public float decodeFloat(String key) {
        return getFloat(key, 0f);
    }

    public String decodeString(String key) {
        return getString(key, null);
    }

    public Set<String> decodeStringSet(String key) {
        return getStringSet(key, null);
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(values);
    }

    @Override
    public String getString(String key, String defValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, Set<String> defValues) {
        Object value = get(key);
        return value instanceof Set ? new HashSet<>((Set<String>) value) : defValues;
    }

    @Override
    public int getInt(String key, int defValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        Object value = get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        Object value = get(key);
        return value instanceof Float ? (Float) value : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    @Override
    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    @Override
    public Editor putString(String key, String value) {
        return put(key, value);
    }

    @Override
    public Editor putStringSet(String key, Set<String> values) {
        return put(key, values == null ? null : new HashSet<>(values));
    }

    @Override
    public Editor putInt(String key, int value) {
        return put(key, value);
    }

    @Override
    public Editor putLong(String key, long value) {
        return put(key, value);
    }

    @Override
    public Editor putFloat(String key, float value) {
        return put(key, value);
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        return put(key, value);
    }

    @Override
    public Editor remove(String key) {
        return put(key, null);
    }

    @Override
    public synchronized Editor clear() {
        values.clear();
        save();
        return this;
    }

    /** Each write is already on disk, so there is nothing left to commit. */
    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }

    private synchronized Object get(String key) {
        return values.get(key);
    }

    private synchronized Editor put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        save();
        return this;
    }

    // The file holds the entries one after another: key, type tag, value.
    private void load() {
        if (!file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                char type = in.readChar();
                Object value;
                if (type == 'S') {
                    value = in.readUTF();
                } else if (type == 'I') {
                    value = in.readInt();
                } else if (type == 'J') {
                    value = in.readLong();
                } else if (type == 'F') {
                    value = in.readFloat();
                } else if (type == 'Z') {
                    value = in.readBoolean();
                } else {
                    Set<String> set = new HashSet<>();
                    for (int n = in.readInt(); n > 0; n--) {
                        set.add(in.readUTF());
                    }
                    value = set;
                }
                values.put(key, value);
            }
        } catch (IOException e) {
            values.clear();
        }
    }

    private void save() {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                out.writeUTF(entry.getKey());
                Object value = entry.getValue();
                if (value instanceof String) {
                    out.writeChar('S');
                    out.writeUTF((String) value);
                } else if (value instanceof Integer) {
                    out.writeChar('I');
                    out.writeInt((Integer) value);
                } else if (value instanceof Long) {
                    out.writeChar('J');
                    out.writeLong((Long) value);
                } else if (value instanceof Float) {
                    out.writeChar('F');
                    out.writeFloat((Float) value);
                } else if (value instanceof Boolean) {
                    out.writeChar('Z');
                    out.writeBoolean((Boolean) value);
                } else {
                    Set<?> set = (Set<?>) value;
                    out.writeChar('T');
                    out.writeInt(set.size());
                    for (Object item : set) {
                        out.writeUTF(String.valueOf(item));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("MMKV can't write " + file, e);
        }
    }
}
