package com.amap.api.services.support;

/**
 * File helpers under the name the aspect config loader imports.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The bytes of the file at path; null when it is missing, a directory, or cannot be read.
     */
    public static byte[] readBytes(String path) {
        return com.cynetia.navisdk.utils.FileUtils.readFile(path);
    }
}
