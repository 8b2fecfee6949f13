package com.autonavi.core.network.util;

import android.util.Log;

/**
 * Log of the network core, also used by the parts built on it.
 */
public final class Logger {
    private Logger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
