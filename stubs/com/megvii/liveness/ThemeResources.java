// Stand-in for the liveness-detection SDK's ThemeResources (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ThemeResources {
    public static String packageName;
    public ThemeResources() {
    }
    public static java.lang.Object getInstance(java.lang.Object a0) {
        return null;
    }
    public static java.lang.Object get(android.content.Context a0) {
        return null;
    }
    public static java.lang.Object get(java.lang.Object a0) {
        return null;
    }
    public static java.lang.Object getInstance(android.content.Context a0) {
        return null;
    }
}
