// Stand-in for the push SDK's AppContext (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class AppContext {
    public AppContext() {
    }
    public static android.content.Context get() {
        return null;
    }
    public static void init(java.lang.Object a0) {
    }
}
