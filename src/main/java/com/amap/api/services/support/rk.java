package com.amap.api.services.support;

public final class rk {
    /**
     * Lower case MD5 hex of the text.
     */
    public static String a(String text) {
        return sk.a(text);
    }
}
