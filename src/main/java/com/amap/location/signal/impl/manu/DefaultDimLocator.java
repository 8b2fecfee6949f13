package com.amap.location.signal.impl.manu;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.amap.location.support.AmapContext;

/**
 * Android's own blurred location: from Android 12 the user may grant approximate location only.
 */
public class DefaultDimLocator {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Whether only approximate location is granted.
     */
    public static boolean isDim() {
        Context context = AmapContext.getContext();
        if (context == null || !isSupported()) {
            return false;
        }
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
