package com.amap.api.services.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app key declared in the manifest's meta-data.
 */
public final class ManifestApiKey {
    public static final String KEY_NAME = "com.amap.api.v2.apikey";
    public static String a;

    public static String c(Context context) {
        if (a != null) {
            return a;
        }
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                Object value = meta.get(KEY_NAME);
                if (value != null) {
                    a = String.valueOf(value);
                    return a;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
