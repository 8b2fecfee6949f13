// Stand-in for the liveness-detection SDK's ThemeResources (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ThemeResources {
    public static String packageName;
    public ThemeResources() {
    }
    /** The theme lookups (strings, colours, drawables by name) of the context's app. */
    public static com.megvii.liveness.UploadManager getInstance(java.lang.Object a0) {
        com.megvii.liveness.UploadManager themes = new com.megvii.liveness.UploadManager();
        themes.context = a0 instanceof android.content.Context ? (android.content.Context) a0 : null;
        return themes;
    }
    private android.content.Context context;

    /** The theme's resources of the context's app. */
    public static ThemeResources get(android.content.Context a0) {
        ThemeResources resources = new ThemeResources();
        resources.context = a0;
        return resources;
    }

    /** The id of the theme string of that name, 0 when there is none. */
    public int resolve(String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /** The id of the theme sound (a raw resource) of that name, 0 when there is none. */
    public int lookup(String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
    public static com.megvii.liveness.UploadManager getInstance(android.content.Context a0) {
        return getInstance((java.lang.Object) a0);
    }
}
