package com.amap.api.services.support;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;

public final class CacheDirUtil {
    /**
     * The app's cache folder on external storage, or the internal one when there is none.
     */
    public static File getCacheDir() {
        File dir = AMapAppGlobal.getApplication().getExternalCacheDir();
        return dir != null ? dir : AMapAppGlobal.getApplication().getCacheDir();
    }
}
