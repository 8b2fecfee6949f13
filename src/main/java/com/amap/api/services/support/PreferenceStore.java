/*
 * Reads and writes entries in the private "amap_search" shared-preferences file, picking the typed
 * getter or putter from a value's simple class name.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    public static Object getPref(Context context, String str) {
        // The class probed is that of a String literal, so simpleName is always "String" and only
        // the getString branch runs, returning the stored value or the empty default.
        Class<? extends String> cls = "".getClass();
        String simpleName = cls.getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences("amap_search", Context.MODE_PRIVATE);
        if ("String".equals(simpleName)) {
            return sharedPreferences.getString(str, "");
        }
        if ("Integer".equals(simpleName)) {
            return Integer.valueOf(sharedPreferences.getInt(str, (Integer) (Object) ""));
        }
        if ("Boolean".equals(simpleName)) {
            return Boolean.valueOf(sharedPreferences.getBoolean(str, (Boolean) (Object) ""));
        }
        if ("Float".equals(simpleName)) {
            return Float.valueOf(sharedPreferences.getFloat(str, (Float) (Object) ""));
        }
        if ("Long".equals(simpleName)) {
            return Long.valueOf(sharedPreferences.getLong(str, (Long) (Object) ""));
        }
        return null;
    }

    public static void putPref(Context context, String str, String str2) {
        // str2 is declared String, so any non-null value reaches only putString; a null str2
        // throws NullPointerException here.
        String simpleName = str2.getClass().getSimpleName();
        SharedPreferences.Editor edit = context.getSharedPreferences("amap_search", Context.MODE_PRIVATE).edit();
        if ("String".equals(simpleName)) {
            edit.putString(str, str2);
        } else if ("Integer".equals(simpleName)) {
            edit.putInt(str, ((Integer) (Object) str2).intValue());
        } else if ("Boolean".equals(simpleName)) {
            edit.putBoolean(str, ((Boolean) (Object) str2).booleanValue());
        } else if ("Float".equals(simpleName)) {
            edit.putFloat(str, ((Float) (Object) str2).floatValue());
        } else if ("Long".equals(simpleName)) {
            edit.putLong(str, ((Long) (Object) str2).longValue());
        }
        // commit writes to storage synchronously before returning, unlike apply.
        edit.commit();
    }
}
