/*
 * Reads the installed version name of one app package and compares it with the fixed version
 * 5.0.0, returning a negative, zero or positive result.
 */
package com.amap.api.services.support;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * QQ版本校验器
 */
public final class QqVersionChecker {

    /**
     * 检查QQ版本号
     */
    public static int compareQqVersion(Activity activity) {
        final PackageManager packageManager = activity.getPackageManager();
        String versionName = null;
        // The package name is assembled from pieces; if the package is not installed the lookup
        // throws, versionName stays null and the method returns -1.
        final String PACKAGE_QQ = new StringBuilder("com.tencent").append(".mobile").append("qq").toString();
        try {
            versionName = packageManager.getPackageInfo(PACKAGE_QQ, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 没有找到QQ
        }
        if (versionName != null) {
            final String[] parts = versionName.split("\\.");
            final String splitVersion = "5.0.0";
            final String[] verParts = splitVersion.split("\\.");
            try {
                int length = parts.length < verParts.length ? parts.length : verParts.length;
                int i = 0;
                while (i < length) {
                    int qqVerPart = Integer.parseInt(parts[i]);
                    int supportedPart = Integer.parseInt(verParts[i]);
                    if (qqVerPart < supportedPart) {
                        return -1;
                    }
                    if (qqVerPart > supportedPart) {
                        return 1;
                    }
                    ++i;
                }

                if (parts.length > length) {
                    return 1;
                }
                if (verParts.length > length) {
                    return -1;
                }
                // 相等
                return 0;
            } catch (NumberFormatException e) {
                // 版本号含非数字部分时按字符串比较
                return versionName.compareTo(splitVersion);
            }
        } else {
            return -1;
        }
    }
}
