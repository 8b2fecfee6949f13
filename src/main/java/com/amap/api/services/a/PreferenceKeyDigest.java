package com.amap.api.services.a;

import com.amap.api.services.support.Md5Util;

/**
 * The stored form of a preference key: its MD5 digest in hex, so a key can be kept without its
 * plain name.
 */
public final class PreferenceKeyDigest {
    public static String digest(String key) {
        return Md5Util.md5Hex(key);
    }
}
