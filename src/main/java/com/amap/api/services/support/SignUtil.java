package com.amap.api.services.support;

import android.content.Context;
import android.os.Build;
import unnamed.Md5Utils;


/**
 * Timestamps and signatures of the route and share requests.
 */
public final class SignUtil {
    public static String generateTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getTimestamp() {
        return generateTimestamp();
    }

    /**
     * MD5 hex of the app key, the timestamp and the request parameters joined by ":".
     */
    public static String sign(Context context, String timestamp, String params) {
        return Md5Utils.md5StringOrDefault(ApiKeyHolder.getKey(context) + ":" + timestamp + ":" + params, "", false);
    }

    /**
     * The X-INFO header: app identity and device, as "key=value" pairs joined by "&".
     */
    public static String getXInfo(Context context) {
        return "product=" + ApiKeyHolder.getClientId(context)
                + "&version=" + ApiKeyHolder.getVersion(context)
                + "&platform=android"
                + "&os=" + Build.VERSION.RELEASE
                + "&model=" + Build.MODEL
                + "&key=" + ApiKeyHolder.getKey(context);
    }
}
