package com.autonavi.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Which app this package is built as: {@link #TYPE_DRIVER} or {@link #TYPE_PASSENGER}, read once
 * from the "isDriver" meta-data of the application in the manifest.
 */
public final class RemotePackageConfig {
    public static final int TYPE_DRIVER = 1;
    public static final int TYPE_PASSENGER = 2;

    private static volatile Integer sType;

    private RemotePackageConfig() {
    }

    public static int getType(Context context) {
        Integer type = sType;
        if (type != null) {
            return type;
        }
        boolean driver = false;
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                driver = meta != null && Boolean.parseBoolean(String.valueOf(meta.get("isDriver")));
            } catch (PackageManager.NameNotFoundException e) {
                driver = false;
            }
        }
        type = driver ? TYPE_DRIVER : TYPE_PASSENGER;
        sType = type;
        return type;
    }
}
