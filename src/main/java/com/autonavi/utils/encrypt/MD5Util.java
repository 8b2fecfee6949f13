package com.autonavi.utils.encrypt;

import java.io.File;

import unnamed.Md5Utils;

/**
 * MD5 digests as 32 lower-case hex characters, made by Md5Utils; null where there is nothing to
 * digest or it can't be read.
 */
public final class MD5Util {
    private MD5Util() {
    }

    public static String getStringMD5(String value) {
        return Md5Utils.md5StringOrDefault(value, null, false);
    }

    public static String getByteArrayMD5(byte[] data) {
        return Md5Utils.md5BytesOrDefault(data, null, false);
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
        return Md5Utils.md5FileOrDefault(file, null, false);
    }
}
