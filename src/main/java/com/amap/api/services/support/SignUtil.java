package com.amap.api.services.support;

import android.content.Context;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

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
        String input = ApiKeyHolder.getKey(context) + ":" + timestamp + ":" + params;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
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
