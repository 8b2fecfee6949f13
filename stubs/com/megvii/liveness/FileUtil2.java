// Stand-in for the liveness-detection SDK's FileUtil2 (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class FileUtil2 {
    public static java.lang.String prefsName;
    public FileUtil2() {
    }
    public static void applyTextStyle(android.widget.TextView a0, int a1, int a2) {
    }
    public static java.lang.Object getValue(android.content.Context a0, java.lang.String a1, java.lang.Boolean a2) {
        return null;
    }
    public static String getValue(android.content.Context a0, java.lang.String a1, java.lang.String a2) {
        return null;
    }
    public static com.megvii.liveness.ResponseStatus requireNotNull(com.megvii.liveness.ResponseStatus a0, java.lang.String a1) {
        return null;
    }
    public static boolean isEmpty(java.lang.String a0) {
        return false;
    }
    public static void putPref(android.content.Context a0, java.lang.String a1, long a2) {
    }
    public static void putPref(android.content.Context a0, java.lang.String a1, java.lang.String a2) {
    }
    public static void putPref(android.content.Context a0, java.lang.String a1, int a2) {
    }
    public static void putPref(android.content.Context a0, java.lang.String a1, boolean a2) {
    }
}
