// Stand-in for the push SDK's AppContext (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class AppContext {
    private static volatile android.content.Context context;
    public AppContext() {
    }
    /** The context handed to init, none before it. */
    public static android.content.Context get() {
        return context;
    }
    public static void init(java.lang.Object a0) {
        context = a0 instanceof android.content.Context ? (android.content.Context) a0 : null;
    }
}
