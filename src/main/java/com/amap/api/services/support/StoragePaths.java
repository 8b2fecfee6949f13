package com.amap.api.services.support;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;

public final class StoragePaths {

    /**
     * Returns the "mockcase/" directory under the external "autonavi" files dir, creating it if needed;
     * null when the external files dir is unavailable.
     */
    public static File getMockCaseDir() {
        // Both methods return null when the external "autonavi" directory is unavailable.
        File filesDir = AMapAppGlobal.getApplication().getExternalFilesDir("autonavi");
        if (filesDir == null) {
            return null;
        }
        File dir = new File(filesDir.getAbsolutePath(), "mockcase/");
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the returned directory may still be missing.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Returns the "alc/collision/" directory under the external "autonavi" files dir without creating it;
     * null when the external files dir is unavailable.
     */
    public static File getCollisionDir() {
        File filesDir = AMapAppGlobal.getApplication().getExternalFilesDir("autonavi");
        if (filesDir == null) {
            return null;
        }
        // Only the path is built here. Callers must create the directory before writing into it.
        return new File(filesDir.getAbsolutePath(), "alc/collision/");
    }
}
