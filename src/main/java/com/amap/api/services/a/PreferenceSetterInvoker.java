package com.amap.api.services.a;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import unnamed.MethodInvoker;

/**
 * The invoker of a setter of the preference proxy: writes its argument under the key, in the
 * form the getter (PreferenceInvocationHandler) reads back (doubles as floats, enums by index,
 * other objects as JSON); null removes the key. Inside an edit() batch the write joins the batch,
 * otherwise it is applied at once. A setter that returns a value returns the proxy, for chaining.
 */
public final class PreferenceSetterInvoker implements MethodInvoker {
    public final SharedPreferences.Editor[] editors;
    public final SharedPreferences preferences;
    public final Class type;
    public final String key;
    public final boolean returnsProxy;

    public PreferenceSetterInvoker(SharedPreferences.Editor[] editors, SharedPreferences preferences, Class type, String key,
            boolean returnsProxy) {
        this.editors = editors;
        this.preferences = preferences;
        this.type = type;
        this.key = key;
        this.returnsProxy = returnsProxy;
    }

    @Override
    public final Object invoke(Object proxy, Object... args) {
        SharedPreferences.Editor batch = editors[0];
        SharedPreferences.Editor editor = batch != null ? batch : preferences.edit();
        Object value = args.length > 0 ? args[0] : null;
        if (value == null) {
            editor.remove(key);
        } else if (type == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        } else if (type == Integer.class) {
            editor.putInt(key, (Integer) value);
        } else if (type == Long.class) {
            editor.putLong(key, (Long) value);
        } else if (type == Float.class) {
            editor.putFloat(key, (Float) value);
        } else if (type == Double.class) {
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (type == String.class) {
            editor.putString(key, (String) value);
        } else if (value instanceof Enum) {
            editor.putInt(key, ((Enum) value).ordinal());
        } else {
            editor.putString(key, JSON.toJSONString(value));
        }
        if (batch == null) {
            editor.apply();
        }
        return returnsProxy ? proxy : null;
    }
}
