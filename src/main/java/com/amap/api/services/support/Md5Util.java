/*
 * Hashes the bytes from Base64Codec.utf8Bytes with the MessageDigest algorithm named by
 * Base64Codec.decodeString, then turns the digest into text with Base64Codec.encodeToString. The
 * two methods differ on failure: digestMd5 prints a digest error, md5Hex reports it through
 * CrashHandler, and both then encode an empty array.
 */
package com.amap.api.services.support;

import java.security.MessageDigest;

public final class Md5Util {

    public static String digestMd5(String input) {
        byte[] bytes = null;
        // A null input skips hashing and passes null to encodeToString; any failure there is
        // reported and gives null.
        if (input != null) {
            try {
                final MessageDigest digest = MessageDigest.getInstance(Base64Codec.decodeString("ETUQ1"));
                digest.update(Base64Codec.utf8Bytes(input));
                bytes = digest.digest();
            } catch (Throwable e) {
                e.printStackTrace();
                bytes = new byte[0];
            }
        }
        try {
            return Base64Codec.encodeToString(bytes);
        } catch (Throwable e) {
            CrashHandler.reportError("ut", "csb2h", e);
            return null;
        }
    }

    public static String md5Hex(String s) {
        // Unlike digestMd5, a null input returns null at once.
        if (s == null) {
            return null;
        }
        byte[] encodedBytes = null;
        try {
            final MessageDigest md5 = MessageDigest.getInstance(Base64Codec.decodeString("ETUQ1"));
            md5.update(Base64Codec.utf8Bytes(s));
            encodedBytes = md5.digest();

        } catch (Throwable e) {
            CrashHandler.reportError("MD5", "gmb", e);
            encodedBytes = new byte[0];
        }

        try {
            return Base64Codec.encodeToString(encodedBytes);
        } catch (Throwable e) {
            CrashHandler.reportError("ut", "h2s", e);
            return null;
        }
    }

}
