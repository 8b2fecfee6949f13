// Stand-in for the sijla push/analytics SDK's setup class (its service is not to be had here): only the members the project calls; nothing is ever registered or sent.
package com.sijla.b;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class e {
    /** The host context, stored by the project before setup. */
    public static Context g;
    /** Debug flag, stored by the project before setup. */
    public static boolean c;

    public static void b(String msg) {
        Log.w("sijla", msg);
    }
    public static void a(Application application, String appKey, String channel, boolean debug) {
    }
    public static void a(Application application) {
    }
}
