package com.amap.api.services.support;

import android.app.Application;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * The lane level manager under its short name: a its store, a(...) the unpacking of a bundled
 * resource package.
 */
public final class hh {
    public final MapSharePreference a = LaneLevelManager.SingletonHolder.instance.preferences;

    public static final class a {
        public static final hh a = new hh();
    }

    public static boolean a(Application application, String assetPath, String targetDir) {
        return LaneLevelManager.unzipAsset(application, assetPath, targetDir);
    }
}
