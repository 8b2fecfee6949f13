package com.amap.api.services.support;

import android.os.Environment;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;

/**
 * Folders of the app's files.
 */
public final class AppFolders {
    /**
     * Folder for temporary pictures, inside the app's cache.
     */
    public static File getTempDir() {
        File dir = new File(AMapAppGlobal.getApplication().getCacheDir(), "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The app's folder on the shared storage, or its internal files folder when there is none.
     */
    public static File getFilesDir() {
        File dir = AMapAppGlobal.getApplication().getExternalFilesDir(null);
        if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = AMapAppGlobal.getApplication().getFilesDir();
        }
        return dir;
    }
}
