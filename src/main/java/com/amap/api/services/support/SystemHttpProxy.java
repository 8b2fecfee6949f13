package com.amap.api.services.support;

import android.content.Context;
import android.text.TextUtils;

/**
 * The system's HTTP proxy.
 */
public final class SystemHttpProxy {
    /**
     * "host:port" of the configured proxy, or null when none is set.
     */
    public static String hostAndPort(Context context) {
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String port = System.getProperty("http.proxyPort");
        return TextUtils.isEmpty(port) ? host : host + ":" + port;
    }
}
