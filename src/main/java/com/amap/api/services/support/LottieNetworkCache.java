/*
 * Looks up a previously saved Lottie animation in the app cache directory, trying the JSON name
 * first and then the ZIP name. When a file is found it returns the file type with an open stream.
 * The caller owns that stream and must close it. buildCacheFileName turns a key into the file name
 * used for both lookups.
 */
package com.amap.api.services.support;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.util.Pair;

import com.airbnb.lottie.lite.network.FileExtension;
import com.airbnb.lottie.lite.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class LottieNetworkCache {
    public final Context appContext;

    public LottieNetworkCache(Context context) {
        // The application context is kept instead of the given one, so this cache does not hold on
        // to an Activity.
        this.appContext = context.getApplicationContext();
    }

    @Nullable
    @WorkerThread
    public final Pair<FileExtension, InputStream> getCachedFile(String str) {
        FileExtension fileExtension;
        File file;
        try {
            File cacheDir = this.appContext.getCacheDir();
            File file2 = new File(cacheDir, "lottie_network_cache");
            // A plain file sitting at the directory's path is deleted so that mkdirs can create
            // the directory there.
            if (file2.isFile()) {
                file2.delete();
            }
            if (!file2.exists()) {
                file2.mkdirs();
            }
            fileExtension = FileExtension.JSON;
            String cacheFileName = buildCacheFileName(str, fileExtension, false);
            File file3 = new File(file2, cacheFileName);
            if (file3.exists()) {
                file = file3;
            } else {
                // Prepares the directory again before the ZIP lookup, with the same rules as the
                // JSON lookup.
                File cacheDir2 = this.appContext.getCacheDir();
                File file4 = new File(cacheDir2, "lottie_network_cache");
                if (file4.isFile()) {
                    file4.delete();
                }
                if (!file4.exists()) {
                    file4.mkdirs();
                }
                String cacheFileName2 = buildCacheFileName(str, FileExtension.ZIP, false);
                File file5 = new File(file4, cacheFileName2);
                if (!file5.exists()) {
                    file5 = null;
                }
                file = file5;
            }
            // Neither a JSON nor a ZIP file exists for this key.
            if (file == null) {
                return null;
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            // The type comes from the suffix of the file actually found, so a ZIP hit is reported
            // as ZIP even though JSON was tried first.
            FileExtension fileExtension2 = file.getAbsolutePath().endsWith(".zip") ? FileExtension.ZIP : fileExtension;
            file.getAbsolutePath();
            Logger.ensureLogger();
            return new Pair<>(fileExtension2, fileInputStream);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * With z true the temporary extension is used, giving a separate name for a file that is still
     * being written.
     */
    public static String buildCacheFileName(String str, FileExtension fileExtension, boolean z) {
        StringBuilder builder = new StringBuilder("lottie_cache_");
        // \W+ removes every character other than letters, digits and underscore. For example, key
        // "anim-1/v2" with JSON gives "lottie_cache_anim1v2" plus the JSON extension. Keys that
        // differ only in such characters, like "a-b" and "ab", map to the same file.
        builder.append(str.replaceAll("\\W+", ""));
        builder.append(z ? fileExtension.tempExtension() : fileExtension.extension);
        return builder.toString();
    }
}
