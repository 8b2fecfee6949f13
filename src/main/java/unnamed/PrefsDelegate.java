/*
 * Presents an MMKV store as both SharedPreferences and its Editor, so edit returns the same object
 * and every put goes straight to MMKV. Each key is stored with a type suffix. Typed getters and
 * putters encode the key with their own type, while getAll, contains and remove work back from the
 * stored keys. The first construction for a name copies and then clears the same-named
 * SharedPreferences file, recording this in a separate MMKV store. A static per-name counter lets
 * close shut the MMKV instance only after every delegate for that name has closed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PrefsDelegate implements SharedPrefsEditor {
    /**
     * Holds one boolean per store name, set to true once that name's SharedPreferences data has
     * been moved, so later constructions skip migration.
     */
    public static final MMKV migrationStore = MMKV.mmkvWithID("sharedPreferences_to_mmkv");
    public final MMKV mmkv;
    public final String mmkvId;
    /**
     * Stored keys look like mmkvKey_volume@int: the prefix, the caller's key, '@', then one of the
     * type names below.
     */
    private static final String KEY_PREFIX = "mmkvKey_";
    private static final String KEY_CLASS_TYPE_STRING = "string";
    private static final String KEY_CLASS_TYPE_INT = "int";
    private static final String KEY_CLASS_TYPE_LONG = "long";
    private static final String KEY_CLASS_TYPE_FLOAT = "float";
    private static final String KEY_CLASS_TYPE_STRING_SET = "stringSet";
    private static final String KEY_CLASS_TYPE_BOOLEAN = "boolean";
    //按名称统计打开次数，计数归零时才关闭mmkv
    public static final Map<String, AtomicInteger> openCounts = new ConcurrentHashMap<>();

    public PrefsDelegate(Context context, String name) {
        this(context, name, Context.MODE_PRIVATE);
    }

    public PrefsDelegate(Context context, String name, int mode) {
        AtomicInteger openCount = openCounts.get(name);
        if (openCount == null) {
            openCount = new AtomicInteger(0);
        }
        // Each constructor call adds one: two delegates for settings make it 2. The first close
        // drops it to 1 and leaves MMKV open; the second reaches 0, removes the entry and closes
        // MMKV.
        openCount.incrementAndGet();
        openCounts.put(name, openCount);
        this.mmkvId = name;
        // The preferences name is used directly as the MMKV id, so delegates with the same name
        // share data.
        mmkv = MMKV.mmkvWithID(name);
        //判断是否已经迁移过数据
        if (!migrationStore.getBoolean(name, false)) {
            //迁移shardPreferences数据到mmkv
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, mode);
            // Migration runs before the old file is cleared and the flag is set; if migrateFrom
            // throws, neither step happens and the next construction tries again.
            migrateFrom(sharedPreferences);
            //清除数据
            sharedPreferences.edit().clear().apply();
            //记录迁移状态
            migrationStore.putBoolean(name, true);
        }

    }

    @Override
    public Map<String, ?> getAll() {
        // Stored keys are turned back into caller keys. A name saved under two types, such as
        // a@int and a@string, yields one entry a, holding whichever comes later in allKeys. A
        // stored key lacking the prefix makes getOriginalKey throw IllegalArgumentException out of
        // this method.
        String[] keys = mmkv.allKeys();
        Map<String, Object> result;
        if (keys == null || keys.length == 0) {
            result = new HashMap<>();
        } else {
            result = new HashMap<>(keys.length);
            for (String key : keys) {
                result.put(getOriginalKey(key), decodeValue(key));
            }
        }
        return result;
    }

    @Override
    @Nullable
    public String getString(String key, @Nullable String defValue) {
        // Lookup is by type: after putInt of volume, getString of volume reads
        // mmkvKey_volume@string and returns the default.
        key = encodeKey(key, KEY_CLASS_TYPE_STRING);
        return mmkv.getString(key, defValue);
    }

    @Override
    @Nullable
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        key = encodeKey(key, KEY_CLASS_TYPE_STRING_SET);
        return mmkv.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        key = encodeKey(key, KEY_CLASS_TYPE_INT);
        return mmkv.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        key = encodeKey(key, KEY_CLASS_TYPE_LONG);
        return mmkv.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        key = encodeKey(key, KEY_CLASS_TYPE_FLOAT);
        return mmkv.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        key = encodeKey(key, KEY_CLASS_TYPE_BOOLEAN);
        return mmkv.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        // Matches a key stored under any type; searching for mmkvKey_a@ keeps a from matching ab,
        // since caller keys never contain '@'.
        key = findEncodedKey(key);
        return mmkv.contains(key);
    }

    @Override
    public Editor edit() {
        // Calls made on the returned object write to MMKV at once, before commit or apply is
        // reached.
        return this;
    }

    @Override
    public void close() {
        // A close with no counter entry does nothing. Reaching zero both removes the name and
        // closes the shared MMKV instance.
        AtomicInteger openCount = openCounts.get(mmkvId);
        if (openCount != null) {
            openCount.decrementAndGet();
            openCounts.put(mmkvId, openCount);
            if (openCount.get() <= 0) {
                openCounts.remove(mmkvId);
                mmkv.close();
            }
        }
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {

    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {

    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        // Written under the boolean-typed key; a later putInt with the same name creates a second
        // stored key rather than replacing this one.
        key = encodeKey(key, KEY_CLASS_TYPE_BOOLEAN);
        mmkv.putBoolean(key, value);
        return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
        key = encodeKey(key, KEY_CLASS_TYPE_FLOAT);
        mmkv.putFloat(key, value);
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        key = encodeKey(key, KEY_CLASS_TYPE_INT);
        mmkv.putInt(key, value);
        return this;
    }

    @Override
    public Editor putLong(String key, long value) {
        key = encodeKey(key, KEY_CLASS_TYPE_LONG);
        mmkv.putLong(key, value);
        return this;
    }

    @Override
    public Editor putString(String key, @Nullable String value) {
        key = encodeKey(key, KEY_CLASS_TYPE_STRING);
        mmkv.putString(key, value);
        return this;
    }

    @Override
    public Editor putStringSet(String key, @Nullable Set<String> values) {
        key = encodeKey(key, KEY_CLASS_TYPE_STRING_SET);
        mmkv.putStringSet(key, values);
        return this;
    }

    @Override
    public Editor remove(String key) {
        // Only the first stored key for this name is removed, so a name kept under two types still
        // has one left afterwards.
        key = findEncodedKey(key);
        return mmkv.remove(key);
    }

    @Override
    public Editor clear() {
        return mmkv.clear();
    }

    @Override
    public boolean commit() {
        // Delegates to MMKV's own editor commit; the values were already written when each put was
        // called.
        return mmkv.edit().commit();
    }

    @Override
    public void apply() {
        mmkv.edit().apply();
    }

    /**
     * 在mmkv中进行编码
     */
    public final String encodeKey(String key, String classType) {
        //需要保留的key前缀
        checkKey(key);
        // Example: encodeKey of volume with int gives mmkvKey_volume@int, once checkKey has
        // accepted the name.
        return KEY_PREFIX + key + "@" + classType;
    }

    /**
     * 检测key是否合法
     */
    public final void checkKey(String key) {
        // These rules keep stored keys reversible. Having no '@' lets splitKey cut at the only
        // '@', and the prefix ban stops a caller key from looking already encoded.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key can not be empty");
        }
        if (key.startsWith(KEY_PREFIX)) {
            throw new IllegalArgumentException("key can not be start with " + KEY_PREFIX);
        }
        if (key.contains("@")) {
            throw new IllegalArgumentException("key can not contain '@'");
        }
    }

    /**
     * 获取编码的key，由于无法知道已经存储的key的类型，只能返回编码过的key，找不到时返回空串
     */
    public final String findEncodedKey(String key) {
        // Returns the first match in allKeys order with its type suffix attached, since the caller
        // gives only the plain name.
        String[] keys = mmkv.allKeys();
        if (keys == null) {
            return "";
        }
        for (String s : keys) {
            if (s.startsWith(KEY_PREFIX + key + "@")) {
                return s;
            }
        }
        return "";
    }

    /**
     * 返回key的值类型
     */
    public final String getValueType(String key) {
        String[] split = splitKey(key);
        // For mmkvKey_volume@int the parts are volume and int. A stored key with no '@' yields one
        // part, so this index throws, and decodeValue catches it.
        return split[1];
    }

    /**
     * 返回key的原始键（不包括类型）
     */
    public final String getOriginalKey(String key) {
        String[] split = splitKey(key);
        return split[0];
    }

    /**
     * 返回key的原始键和类型
     */
    public final String[] splitKey(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("real key cant be empty");
        }
        if (!key.startsWith(KEY_PREFIX)) {
            throw new IllegalArgumentException("real key must start with " + KEY_PREFIX);
        }
        key = key.substring(KEY_PREFIX.length());
        // String.split drops trailing empty parts, so mmkvKey_x@ gives the single part x.
        String[] split = key.split("@");
        return split;
    }

    public final Object decodeValue(String key) {
        // Null is returned for an unknown type suffix and for any exception, which is printed.
        // Primitive results are boxed, so getAll holds Float, Integer, Long and Boolean objects.
        Object value = null;
        try {
            String realKeyType = getValueType(key);
            if (KEY_CLASS_TYPE_STRING.equals(realKeyType)) {
                value = mmkv.decodeString(key);
            } else if (KEY_CLASS_TYPE_STRING_SET.equals(realKeyType)) {
                value = mmkv.decodeStringSet(key);
            } else if (KEY_CLASS_TYPE_FLOAT.equals(realKeyType)) {
                value = mmkv.decodeFloat(key);
            } else if (KEY_CLASS_TYPE_INT.equals(realKeyType)) {
                value = mmkv.decodeInt(key);
            } else if (KEY_CLASS_TYPE_LONG.equals(realKeyType)) {
                value = mmkv.decodeLong(key);
            } else if (KEY_CLASS_TYPE_BOOLEAN.equals(realKeyType)) {
                value = mmkv.decodeBool(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 从Shared Preferences 迁移数据
     */
    public final void migrateFrom(SharedPreferences oldPrefs) {
        // Each copied value goes through the typed put, so it lands under the key its matching
        // getter reads.
        Map<String, ?> oldData = oldPrefs.getAll();
        if (oldData == null || oldData.size() == 0) {
            return;
        }
        for (Map.Entry<String, ?> entry : oldData.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Entries with a null key or value are skipped, and values of other types are dropped;
            // so are keys that checkKey refuses (empty, the prefix, '@' as in an email address),
            // which no get of this store can ask for.
            if (TextUtils.isEmpty(key) || value == null || key.startsWith(KEY_PREFIX) || key.contains("@")) {
                continue;
            }
            // Integer and Long stay distinct, so a migrated Integer is read back only by getInt.
            // Sets are taken as Set<String>, the only set type SharedPreferences stores.
            if (value instanceof Boolean) {
                putBoolean(key, (boolean) value);
            } else if (value instanceof Integer) {
                putInt(key, (int) value);
            } else if (value instanceof Long) {
                putLong(key, (long) value);
            } else if (value instanceof Float) {
                putFloat(key, (float) value);
            } else if (value instanceof String) {
                putString(key, (String) value);
            } else if (value instanceof Set) {
                putStringSet(key, (Set<String>) value);
            }
        }
    }
}
