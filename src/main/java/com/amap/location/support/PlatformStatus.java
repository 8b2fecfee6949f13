package com.amap.location.support;

import android.content.Context;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Clocks, storage and packaged files of the platform the location layer runs on.
 */
public class PlatformStatus {

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * @return free bytes of the app's internal storage, 0 when unknown
     */
    public long getSystemAvailableSpace() {
        Context context = AmapContext.getContext();
        if (context == null) {
            return 0;
        }
        try {
            StatFs statFs = new StatFs(context.getFilesDir().getAbsolutePath());
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Copies the asset folder (or file) into the target folder, keeping existing files.
     *
     * @return whether everything was copied
     */
    public boolean releaseAssetsFile(String assetPath, String targetDir) {
        Context context = AmapContext.getContext();
        if (context == null || assetPath == null || targetDir == null) {
            return false;
        }
        try {
            String[] children = context.getAssets().list(assetPath);
            File dir = new File(targetDir);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            if (children == null || children.length == 0) {
                String name = assetPath.substring(assetPath.lastIndexOf('/') + 1);
                return copyAsset(context, assetPath, new File(dir, name));
            }
            for (String child : children) {
                if (!copyAsset(context, assetPath + "/" + child, new File(dir, child))) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean copyAsset(Context context, String asset, File target) {
        if (target.exists()) {
            return true;
        }
        try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            target.delete();
            return false;
        }
    }
}
