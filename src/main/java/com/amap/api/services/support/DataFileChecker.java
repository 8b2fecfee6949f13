/*
 * Decides whether offline data can be used. On the first run for the stored key it schedules a
 * FirstInstallTask, records the key and reports false. On later runs it reports true only when all
 * three data files are present in the cache directory.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;

import unnamed.BackgroundExecutor;

public final class DataFileChecker {
    /**
     * Returns false at the first item that is missing or is not a regular file, such as a
     * directory with the same name.
     */
    public static boolean hasOfflineData(@NonNull String dir) {
        String[] arr = new String[]{"global.db", "overseas.db", "i18n_config_cl.csv"};
        for (String item : arr) {
            File file = new File(ImConversationManager.newPathBuilder(dir).append(File.separator).append(item).toString());
            if (!file.isFile() || !file.exists()) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkInstallState(String cacheDir) {
        SharedPreferences prefs = AMapAppGlobal.getApplication().getSharedPreferences("first_install", Context.MODE_PRIVATE);
        boolean isFirst = true;
        // The first-run branch runs once per key, and again only if the stored flag is cleared.
        if (prefs.getBoolean("15.08.0.10010", false)) {
            isFirst = false;
        } else {
            BackgroundExecutor.Holder.INSTANCE.submit(new FirstInstallTask());

            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putBoolean("15.08.0.10010", true);
                editor.apply();
            }
        }

        // The files are checked on both paths, though a first run returns false whatever they
        // hold.
        boolean hasOfflineData = hasOfflineData(cacheDir);
        return !isFirst && hasOfflineData;
    }
}
