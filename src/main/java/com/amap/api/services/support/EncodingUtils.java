package com.amap.api.services.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public final class EncodingUtils {
    /**
     * The parameters sorted by name for signing.
     */
    public static String paramsForSigning(Map<String, String> params) {
        return Base64Codec.encode(params);
    }

    /**
     * The time in milliseconds written in the given date pattern, in the local time zone.
     */
    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * The hidden text as it is stored.
     */
    public static String decodeHidden(String hidden) {
        return Base64Codec.decodeString(hidden);
    }
}
