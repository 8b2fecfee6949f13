package com.autonavi.utils.encrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex characters.
 */
public final class MD5Util {
    private MD5Util() {
    }

    public static String getStringMD5(String value) {
        return value == null ? null : getByteArrayMD5(value.getBytes(StandardCharsets.UTF_8));
    }

    public static String getByteArrayMD5(byte[] data) {
        if (data == null) {
            return null;
        }
        MessageDigest digest = md5();
        return digest == null ? null : toHex(digest.digest(data));
    }

    /** The digest cut to at most maxLength hex characters. */
    public static String getByteArrayMD5(byte[] data, int maxLength) {
        String hex = getByteArrayMD5(data);
        return hex == null || hex.length() <= maxLength ? hex : hex.substring(0, maxLength);
    }

    /** The digest of the file's contents, or null if it can't be read. */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest = md5();
        if (digest == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            return null;
        }
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
