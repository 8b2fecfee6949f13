package com.autonavi.minimap.adiu.util;

/**
 * Encrypts the device id data the app stores; the key and the cipher live in the app's native
 * security library.
 */
public final class SecurityUtil {
    private SecurityUtil() {
    }

    /** The text AES-encrypted and encoded for storage. */
    public static native String encryptAES(String content);
}
