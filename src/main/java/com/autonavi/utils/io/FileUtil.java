package com.autonavi.utils.io;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** Deletes the folder with all it holds; true if nothing is left. */
    public static boolean deleteFolder(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        return file.delete();
    }
}
