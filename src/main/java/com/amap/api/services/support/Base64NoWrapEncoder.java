package com.amap.api.services.support;

import android.util.Base64;

public final class Base64NoWrapEncoder {
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
