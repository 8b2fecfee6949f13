// Stand-in for the liveness-detection SDK's SafeConfigStore (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

import android.content.Context;

import com.evvemex.csg.lv5.sdk.safe.SafeConfigBean;

/** The device-safety rules of the running session, as decoded from the server's config. */
public class SafeConfigStore {
    public static volatile SafeConfigStore current;

    public final Context context;
    public final SafeConfigBean config;

    public SafeConfigStore(Context context, SafeConfigBean config) {
        this.context = context;
        this.config = config;
    }

    public static SafeConfigStore build(Context context, SafeConfigBean config) {
        return new SafeConfigStore(context, config);
    }
}
