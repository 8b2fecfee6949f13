// Stand-in for the liveness-detection SDK's FileUtil2 (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class FileUtil2 {
    public static java.lang.String prefsName;
    public FileUtil2() {
    }
    public static void applyTextStyle(android.widget.TextView a0, int a1, int a2) {
    }
    /** The saved flag of that key in the SDK's preferences, the default when none is saved. */
    public static java.lang.Object getValue(android.content.Context a0, java.lang.String a1, java.lang.Boolean a2) {
        android.content.SharedPreferences prefs = prefs(a0);
        return prefs == null || !prefs.contains(a1) ? a2 : (java.lang.Object) prefs.getBoolean(a1, false);
    }
    /** The saved text of that key in the SDK's preferences, the default when none is saved. */
    public static String getValue(android.content.Context a0, java.lang.String a1, java.lang.String a2) {
        android.content.SharedPreferences prefs = prefs(a0);
        return prefs == null ? a2 : prefs.getString(a1, a2);
    }
    private static android.content.SharedPreferences prefs(android.content.Context context) {
        return context == null || prefsName == null ? null : context.getSharedPreferences(prefsName, android.content.Context.MODE_PRIVATE);
    }
    public static com.megvii.liveness.ResponseStatus requireNotNull(com.megvii.liveness.ResponseStatus a0, java.lang.String a1) {
        if (a0 == null) {
            throw new IllegalArgumentException(a1 + " may not be null");
        }
        return a0;
    }
    public static boolean isEmpty(java.lang.String a0) {
        return a0 == null || a0.isEmpty();
    }
    public static void putPref(android.content.Context a0, java.lang.String a1, long a2) {
        android.content.SharedPreferences prefs = prefs(a0);
        if (prefs != null) {
            prefs.edit().putLong(a1, a2).apply();
        }
    }
    public static void putPref(android.content.Context a0, java.lang.String a1, java.lang.String a2) {
        android.content.SharedPreferences prefs = prefs(a0);
        if (prefs != null) {
            prefs.edit().putString(a1, a2).apply();
        }
    }
    public static void putPref(android.content.Context a0, java.lang.String a1, int a2) {
        android.content.SharedPreferences prefs = prefs(a0);
        if (prefs != null) {
            prefs.edit().putInt(a1, a2).apply();
        }
    }
    public static void putPref(android.content.Context a0, java.lang.String a1, boolean a2) {
        android.content.SharedPreferences prefs = prefs(a0);
        if (prefs != null) {
            prefs.edit().putBoolean(a1, a2).apply();
        }
    }
}
