/*
 * Returns the parent of the app's external files directory, or null when the application is null
 * or getExternalFilesDir returns null because storage is unavailable.
 */
package com.amap.api.services.support;

import android.app.Application;

import androidx.annotation.Nullable;

import java.io.File;

public final class ExternalStorageUtil {
    @Nullable
    public static File getAppDataDir(Application application) {
        if (application == null) {
            return null;
        }
        File externalFilesDir = application.getExternalFilesDir(null);
        if (externalFilesDir == null) {
            return null;
        }
        return externalFilesDir.getParentFile();
    }
}
