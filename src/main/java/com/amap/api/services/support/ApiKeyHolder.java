package com.amap.api.services.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * The app's key and identity as sent with requests: the key set by the SDK info service, else the
 * one in the manifest.
 */
public final class ApiKeyHolder {
    public static volatile String apiKey;

    public static String getKey(Context context) {
        if (!TextUtils.isEmpty(apiKey)) {
            return apiKey;
        }
        return ManifestApiKey.get(context);
    }

    public static String getApiKey(Context context) {
        return getKey(context);
    }

    public static String getClientId(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getLabel(Context context) {
        if (context == null) {
            return "";
        }
        try {
            CharSequence label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            return label == null ? "" : label.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The SHA1 of the signing certificate, as colon separated hex, then ";" and the package name.
     */
    public static String getSha1AndPackage(Context context) {
        if (context == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
                for (int i = 0; i < digest.length; i++) {
                    if (i > 0) {
                        sb.append(':');
                    }
                    String hex = Integer.toHexString(digest[i] & 0xff).toUpperCase();
                    if (hex.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(hex);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        sb.append(';').append(context.getPackageName());
        return sb.toString();
    }

    public static String getPrimaryKey(Context context) {
        return getClientId(context);
    }

    public static String getSecondaryKey(Context context) {
        return getVersion(context);
    }

    public static String getTertiaryKey(Context context) {
        return getKey(context);
    }
}
