package com.amap.api.services.support;

import java.util.Map;

public final class p20 {
    /**
     * The parameters sorted by name for signing.
     */
    public static String a(Map<String, String> params) {
        return Base64Codec.encode(params);
    }

    /**
     * The hidden text as it is stored.
     */
    public static String a(String hidden) {
        return Base64Codec.decodeString(hidden);
    }
}
