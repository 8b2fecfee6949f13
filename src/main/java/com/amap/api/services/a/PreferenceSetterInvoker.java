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
    public final SharedPreferences.Editor[] a;
    public final SharedPreferences b;
    public final Class c;
    public final String d;
    public final boolean e;

    public PreferenceSetterInvoker(SharedPreferences.Editor[] editors, SharedPreferences preferences, Class type, String key,
            boolean returnsProxy) {
        this.a = editors;
        this.b = preferences;
        this.c = type;
        this.d = key;
        this.e = returnsProxy;
    }

    @Override
    public final Object invoke(Object proxy, Object... args) {
        SharedPreferences.Editor batch = a[0];
        SharedPreferences.Editor editor = batch != null ? batch : b.edit();
        Object value = args.length > 0 ? args[0] : null;
        if (value == null) {
            editor.remove(d);
        } else if (c == Boolean.class) {
            editor.putBoolean(d, (Boolean) value);
        } else if (c == Integer.class) {
            editor.putInt(d, (Integer) value);
        } else if (c == Long.class) {
            editor.putLong(d, (Long) value);
        } else if (c == Float.class) {
            editor.putFloat(d, (Float) value);
        } else if (c == Double.class) {
            editor.putFloat(d, ((Double) value).floatValue());
        } else if (c == String.class) {
            editor.putString(d, (String) value);
        } else if (value instanceof Enum) {
            editor.putInt(d, ((Enum) value).ordinal());
        } else {
            editor.putString(d, JSON.toJSONString(value));
        }
        if (batch == null) {
            editor.apply();
        }
        return e ? proxy : null;
    }
}
