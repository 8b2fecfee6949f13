/*
 * Looks up a device identifier through the DeviceIdentifier holder singleton.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.util.Log;

import com.autonavi.common.utils.DebugConstant;

public final class TidProvider {

    public static String getTid(Application context) {
        // A null context throws IllegalArgumentException in debug builds and otherwise returns
        // null.
        if (context == null) {
            if (DebugConstant.DEBUG) {
                throw new IllegalArgumentException("Context is null");
            }
            Log.getStackTraceString(new Throwable("Context is null"));
            return null;
        }

        return DeviceIdentifier.Holder.INSTANCE.getTid(context);
    }
}
