package com.amap.api.services.support;

import android.util.Log;

/**
 * Log of the car transfer service.
 */
public final class CarTransferLog {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
