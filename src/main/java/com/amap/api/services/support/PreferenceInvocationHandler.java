/*
 * Backs one typed preference read with a SharedPreferences key. A SharedPreferences type returns
 * the store itself. A stored key is read with the getter matching the type: int for enums and a
 * JSON string for other types. A missing key falls back to the DefaultValue annotation or, without
 * one, to the call's first argument. Simple and enum defaults are computed once and cached in
 * cachedValue.
 */
package com.amap.api.services.support;

import android.content.SharedPreferences;

import com.autonavi.common.KeyValueStorage;

import java.lang.reflect.Type;

import unnamed.MethodInvoker;
import unnamed.ReflectionCache;

public final class PreferenceInvocationHandler implements MethodInvoker {
    public final SharedPreferences preferences;
    public final KeyValueStorage.DefaultValue defaultValue;
    public final String key;
    public final Type type;
    /**
     * loaded and cachedValue cache the default only. Once the key is written, contains is true and
     * reads go to the store instead.
     */
    public boolean loaded = false;
    public Object cachedValue;

    public PreferenceInvocationHandler(Type type, SharedPreferences sharedPreferences, String str, KeyValueStorage.DefaultValue defaultValue) {
        this.type = type;
        this.preferences = sharedPreferences;
        this.key = str;
        this.defaultValue = defaultValue;
    }

    @Override // unnamed.MethodInvoker
    public final Object invoke(Object obj, Object... objArr) throws Exception {
        if (this.type == SharedPreferences.class) {
            return this.preferences;
        }
        if (!this.preferences.contains(this.key)) {
            if (!this.loaded) {
                if (this.defaultValue == null) {
                    // With no DefaultValue the first call argument is returned uncached, so the
                    // call must pass at least one argument or indexing throws.
                    return objArr[0];
                }
                double value = this.defaultValue.value();
                if (this.type instanceof Class) {
                    Type type = this.type;
                    // Enum defaults truncate the numeric value to an int, e.g. 2.0 becomes 2, and
                    // map it through ReflectionCache.toEnum.
                    if (Enum.class.isAssignableFrom((Class) type)) {
                        if (this.defaultValue != null) {
                            this.cachedValue = ReflectionCache.toEnum(Integer.valueOf((int) value), (Class) this.type);
                        } else {
                            this.cachedValue = null;
                        }
                        this.loaded = true;
                        return this.cachedValue;
                    }
                }
                String jsonValue = this.defaultValue.jsonValue();
                // An empty jsonValue becomes "\"\"" for String, which decodes to an empty string.
                // For any other type it becomes "null", which selects the numeric default below.
                if (jsonValue.length() == 0) {
                    if (this.type == String.class) {
                        jsonValue = "\"\"";
                    } else {
                        jsonValue = "null";
                    }
                }
                // For "null", boxed types come from value, e.g. 1.0 gives Boolean true, Integer 1
                // or Long 1; any other type keeps cachedValue null.
                if ("null".equals(jsonValue)) {
                    Type type2 = this.type;
                    if (type2 == Boolean.class) {
                        this.cachedValue = Boolean.valueOf(value != 0.0d);
                    } else if (type2 == Integer.class) {
                        this.cachedValue = Integer.valueOf((int) value);
                    } else if (type2 == Long.class) {
                        this.cachedValue = Long.valueOf((long) value);
                    } else if (type2 == Float.class) {
                        this.cachedValue = Float.valueOf((float) value);
                    } else if (type2 == Double.class) {
                        this.cachedValue = Double.valueOf(value);
                    }
                } else {
                    Object decodeObject = KeyValueStorageFactory.jsonDecoder.decodeObject(jsonValue, this.type);
                    // String, null, Number and Boolean results are cached. Any other decoded
                    // object is returned with loaded still false, so each call decodes again and
                    // gets its own object.
                    if (this.type == String.class || decodeObject == null || (decodeObject instanceof Number) || (decodeObject instanceof Boolean)) {
                        this.cachedValue = decodeObject;
                    } else {
                        return decodeObject;
                    }
                }
                this.loaded = true;
            }
            return this.cachedValue;
        } else if (this.type == Boolean.class) {
            // Missing-key defaults in these getters never apply, because contains is already true
            // on this branch.
            return Boolean.valueOf(this.preferences.getBoolean(this.key, false));
        } else {
            if (this.type == String.class) {
                return this.preferences.getString(this.key, null);
            }
            if (this.type == Integer.class) {
                return Integer.valueOf(this.preferences.getInt(this.key, 0));
            }
            if (this.type == Float.class) {
                return Float.valueOf(this.preferences.getFloat(this.key, 0.0f));
            }
            if (this.type == Long.class) {
                return Long.valueOf(this.preferences.getLong(this.key, 0L));
            }
            if (this.type == Double.class) {
                // Double is read with getFloat and widened, so it keeps only float precision, e.g.
                // a stored 0.1f reads back as 0.10000000149011612.
                return Double.valueOf(this.preferences.getFloat(this.key, 0.0f));
            }
            Type type3 = this.type;
            if ((type3 instanceof Class) && Enum.class.isAssignableFrom((Class) type3)) {
                // Enums are stored as an int; the -1 fallback and any negative value give null.
                int i = this.preferences.getInt(this.key, -1);
                if (i >= 0) {
                    return ReflectionCache.toEnum(Integer.valueOf(i), (Class) this.type);
                }
                return null;
            }
            // Remaining types are stored as JSON text; an empty string or a decode exception gives
            // null.
            String string = this.preferences.getString(this.key, "");
            if (string == null || string.length() <= 0) {
                return null;
            }
            try {
                return KeyValueStorageFactory.jsonDecoder.decodeObject(string, this.type);
            } catch (Exception unused) {
                return null;
            }
        }
    }
}
