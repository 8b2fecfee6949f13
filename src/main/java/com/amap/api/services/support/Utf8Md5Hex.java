package com.amap.api.services.support;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class Utf8Md5Hex {
    /**
     * Lower case MD5 hex of the text's UTF-8 bytes; "" when it can't be computed.
     */
    public static String md5Hex(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64Codec.encodeToString(digest);
        } catch (Exception e) {
            return "";
        }
    }
}
