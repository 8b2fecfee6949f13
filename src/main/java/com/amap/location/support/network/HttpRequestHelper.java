package com.amap.location.support.network;

import android.net.Uri;

import com.amap.location.support.header.HeaderConfig;

/**
 * Query parameters every request of the location layer carries, each as "&key=value".
 */
public class HttpRequestHelper {

    public static String getCommonParams() {
        StringBuilder sb = new StringBuilder();
        append(sb, "div", HeaderConfig.getDiv());
        append(sb, "dic", HeaderConfig.getDic());
        append(sb, "diu", HeaderConfig.getAdiu());
        append(sb, "adiu", HeaderConfig.getAdiu());
        append(sb, "appver", HeaderConfig.getProductVersion());
        append(sb, "manufacture", HeaderConfig.getManufacturer());
        append(sb, "model", HeaderConfig.getDeviceMode());
        append(sb, "os", String.valueOf(HeaderConfig.getSystemVersionInt()));
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, String value) {
        sb.append('&').append(key).append('=').append(value == null ? "" : Uri.encode(value));
    }
}
