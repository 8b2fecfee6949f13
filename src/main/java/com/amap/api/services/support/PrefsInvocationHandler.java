/*
 * Answers a proxied call according to the configured type. For SharedPreferences it returns the
 * preferences. For void it commits any pending editor, and for any other type it opens an editor
 * if none is pending and returns null. The pending editor lives in slot 0 of the supplied array,
 * so it persists across calls until a void call commits it.
 */
package com.amap.api.services.support;

import android.content.SharedPreferences;

import java.lang.reflect.Type;

import unnamed.MethodInvoker;

public final class PrefsInvocationHandler implements MethodInvoker {

    public final SharedPreferences.Editor[] editors;
    public final Type type;
    public final SharedPreferences preferences;

    public PrefsInvocationHandler(Type type,
                           SharedPreferences preferences,
                           SharedPreferences.Editor[] editors) {
        this.type = type;
        this.preferences = preferences;
        this.editors = editors;
    }

    @Override
    public final Object invoke(Object proxy, Object... args) throws Exception {
        if (type == SharedPreferences.class) {
            return preferences;
        }
        if (type == void.class) {
            // commits and drops any pending editor
            if (editors[0] != null) {
                editors[0].commit();
                editors[0] = null;
            }
            return null;
        }
        if (editors[0] == null) {
            editors[0] = preferences.edit();
        }
        return null;
    }
}
