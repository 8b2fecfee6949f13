package com.autonavi.minimap.ajx3.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Log of the AJX runtime: debug lines only while debugging is on, forced lines always, and
 * errors shown to the developer in debug builds.
 */
public final class LogHelper {
    private static final String TAG = "ajx3";
    public static boolean IS_DEBUG = false;

    private LogHelper() {
    }

    public static void init(boolean debug, Context context) {
        IS_DEBUG = debug;
    }

    public static void d(String msg) {
        if (IS_DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /** Logs whether debugging is on or not. */
    public static void jniLogForce(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** Logs the error; while debugging, also shows it in a toast when a context is given. */
    public static void showErrorMsg(String msg, Context context) {
        Log.e(TAG, String.valueOf(msg));
        if (IS_DEBUG && context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }
}
