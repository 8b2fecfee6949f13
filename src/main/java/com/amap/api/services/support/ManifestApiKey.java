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
    public static String cached;

    public static String get(Context context) {
        if (cached != null) {
            return cached;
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
                    cached = String.valueOf(value);
                    return cached;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
