package com.amap.bundle.blutils;

import android.content.Context;
import android.graphics.Bitmap;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files of the app: its folders, and writing data and bitmaps to them.
 */
public final class FileUtil {
    private static final String SCREENSHOT_DIR = "screenshot";

    private FileUtil() {
    }

    /** The app's internal files folder. */
    public static File getFilesDir() {
        Context context = AMapAppGlobal.getApplication();
        return context == null ? null : context.getFilesDir();
    }

    /** The folder the map keeps its data under: external files if mounted, else internal. */
    public static String getMapBaseStorage(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** The folder for temporary files: the app's cache. */
    public static String getTmpFilePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /** Writes the bytes to the file, making its folder; true if all were written. */
    public static boolean writeDatasToFile(String path, byte[] data) {
        if (path == null || data == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves the bitmap as a PNG under the app's screenshot folder; its path, or null. */
    public static String saveBitmap(Bitmap bitmap) {
        File dir = getFilesDir();
        if (bitmap == null || dir == null) {
            return null;
        }
        File out = new File(new File(dir, SCREENSHOT_DIR), "screenshot_" + System.currentTimeMillis() + ".png");
        File parent = out.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try (OutputStream stream = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream) ? out.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
