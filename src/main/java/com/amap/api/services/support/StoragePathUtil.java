package com.amap.api.services.support;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders the app keeps its data in.
 */
public final class StoragePathUtil {
    /**
     * The app's own folder on external storage, or its internal files folder when there is none.
     */
    public static String getRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static File getInternalStorageDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * The primary external storage, or null when it isn't mounted.
     */
    public static File getStorageDir(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory();
    }

    /**
     * A removable storage beside the primary one, or null.
     */
    public static File getSecondaryStorageDir(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs == null || dirs.length < 2 || dirs[1] == null) {
            return null;
        }
        return dirs[1];
    }
}
