package com.amap.api.services.a;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders of the map engine's sandbox (see AppConfigInitStep): its working folder, its cache and its
 * cache on the shared storage (null without one).
 */
public final class MapSandboxFolders {
    private static final String MAP_DIR = "autonavi";

    /** The working folder: on the shared storage when mounted, else in the app's files. */
    public static File workFolder(Context context) {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        File dir = new File(base != null ? base : context.getFilesDir(), MAP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File cacheFolder(Context context) {
        return context.getCacheDir();
    }

    public static File externalCacheFolder(Context context) {
        return context.getExternalCacheDir();
    }
}
