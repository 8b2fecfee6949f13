package com.amap.api.services.support;

import android.content.Context;

/**
 * Timestamps, signatures and the X-INFO header of the navigation SDK's requests.
 */
public final class NaviRequestSigner {
    public static String timestamp() {
        return SignUtil.generateTimestamp();
    }

    public static String sign(Context context, String timestamp, String params) {
        return SignUtil.sign(context, timestamp, params);
    }

    public static String xInfo(Context context) {
        return SignUtil.getXInfo(context);
    }
}
