/*
 * Chooses storage directories for the app. getAppFilesDir prefers the app-specific external files
 * dir and falls back to the internal files dir, and getAutonaviDir names an "autonavi" subfolder
 * inside it. getStorageDir reads the "storage_sdcard" preference into storageType on first use,
 * then returns the public external storage root for 1 and the app files dir for any other value.
 */
package com.amap.api.services.support;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.bundle.blutils.FileUtil;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;

import java.io.File;

public final class StorageDirUtil {
    /**
     * -1 means not yet read; a read value is cached, but a stored -1 leaves it unset, so the next
     * call reads the preference again.
     */
    public static int storageType = -1;

    /**
     * @return Autonavi目录 本地存储目录。目前是SD卡路径
     */
    @NonNull
    public static File getAutonaviDir() {
        File f = getAppFilesDir();
        // The folder is only named here, not created on disk.
        f = new File(f, "autonavi");
        return f;
    }

    @Deprecated
    @NonNull
    public static File getStorageDir() {
        if (storageType == -1) {
            MapSharePreference sharePreference = new MapSharePreference(
                    MapSharePreference.PreferenceName.SharedPreferences.toString());
            storageType = sharePreference.getIntValue("storage_sdcard", -1);
            // In debug builds with no stored choice, the caller's stack is formatted starting at
            // index 2, which skips the frames for getStackTrace and getStorageDir.
            if (storageType == -1 && DebugConstant.DEBUG) {
                StackTraceElement[] c = Thread.currentThread().getStackTrace();
                StringBuffer sb = new StringBuffer();
                sb.append("getStorageLocation").append("\n\t\t\t")
                        .append("THREAD=").append(Thread.currentThread().getName());
                for (int i = 2; i < c.length; i++) {
                    sb.append("\n\t\t\t").append(c[i]);
                }
            }
        }

        if (storageType == 1) {
            File sdPath = Environment.getExternalStorageDirectory();
            // If the public storage root is unavailable, the app files dir is used instead.
            if (sdPath == null) {
                sdPath = getAppFilesDir();
            }
            return sdPath;
        } else {
            return getAppFilesDir();
        }
    }


    @Nullable
    public static File getAppFilesDir() {
        // Passing null requests the root of the app's external files dir rather than a typed
        // subfolder.
        File file = AMapAppGlobal.getApplication().getExternalFilesDir((String) null);
        if (file == null) {
            // 异常情况的兜底  初始化SDCard失败
            file = FileUtil.getFilesDir();
        }
        return file;
    }
}
