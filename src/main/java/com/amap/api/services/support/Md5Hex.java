package com.amap.api.services.support;

public final class Md5Hex {
    /**
     * Lower case MD5 hex of the text.
     */
    public static String md5Hex(String text) {
        return Utf8Md5Hex.md5Hex(text);
    }
}
