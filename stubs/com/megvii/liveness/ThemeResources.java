// Stand-in for the liveness-detection SDK's ThemeResources (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ThemeResources {
    public static String packageName;
    public ThemeResources() {
    }
    public static com.megvii.liveness.UploadManager getInstance(java.lang.Object a0) {
        return null;
    }
    public static java.lang.Object get(android.content.Context a0) {
        return null;
    }
    public static java.lang.Object get(java.lang.Object a0) {
        return null;
    }
    public static com.megvii.liveness.UploadManager getInstance(android.content.Context a0) {
        return null;
    }
}
