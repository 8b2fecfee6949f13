package com.autonavi.minimap.ajx3.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Paths of the folders AJX reads its files from.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** The app's external files folder, or its internal one when no external storage is mounted. */
    public static File getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getAbsolutePath(File dir, String relativePath) {
        return new File(dir, relativePath).getAbsolutePath();
    }
}
