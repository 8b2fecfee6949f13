/*
 * Method invoker that always returns one string, built once from the class name and the
 * preferences' toString joined by "&"; the target and arguments are ignored.
 */
package com.amap.api.services.a;

import android.content.SharedPreferences;

import unnamed.MethodInvoker;

public final class PreferenceToStringInvoker implements MethodInvoker {
    public final String text;

    public PreferenceToStringInvoker(Class<?> cls, SharedPreferences sharedPreferences) {
        this.text = cls.getName() + "&" + sharedPreferences.toString();
    }

    @Override
    public final Object invoke(Object obj, Object... args) throws Exception {
        return this.text;
    }
}
