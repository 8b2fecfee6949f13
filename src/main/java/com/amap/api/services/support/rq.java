package com.amap.api.services.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The version of the installed QQ app; 0 when QQ is not installed.
 */
public final class rq {
    private rq() {
    }

    public static int a(Context context) {
        return versionCode(context);
    }

    static int versionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pq.QQ_PACKAGE, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
