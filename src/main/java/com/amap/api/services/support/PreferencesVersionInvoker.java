/*
 * Clears a set of shared preferences while keeping the "#version" entry: it wipes every key, then
 * writes back the version read beforehand, or 1 when none is stored. If editors[0] holds an
 * editor, the changes are placed there and left for its owner to commit; otherwise a fresh editor
 * is created and saved here.
 */
package com.amap.api.services.support;

import android.content.SharedPreferences;
import android.os.Build;

import unnamed.MethodInvoker;

public final class PreferencesVersionInvoker implements MethodInvoker {
    public final SharedPreferences.Editor[] editors;
    /**
     * When true, invoke returns its receiver argument; otherwise it returns null.
     */
    public final boolean returnReceiver;
    public final SharedPreferences sp;

    public PreferencesVersionInvoker(SharedPreferences.Editor[] editorArr, SharedPreferences sharedPreferences, boolean z) {
        this.editors = editorArr;
        this.sp = sharedPreferences;
        this.returnReceiver = z;
    }

    @Override
    public Object invoke(Object obj, Object... objArr) throws Exception {
        SharedPreferences.Editor[] editorArr = this.editors;
        SharedPreferences.Editor editor = editorArr[0];
        boolean z = editor != null;
        // The version is read from the stored preferences, so edits already pending in a supplied
        // editor do not affect it.
        int iGetInt = this.sp.getInt("#version", 1);
        if (!z) {
            editor = this.sp.edit();
        }
        // Clear everything but keep the stored version
        editor.clear();
        editor.putInt("#version", iGetInt);
        if (!z) {
            // Below API 9 only commit exists; from API 9 on, apply writes in the background
            // without blocking the caller.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
        if (this.returnReceiver) {
            return obj;
        }
        return null;
    }
}
