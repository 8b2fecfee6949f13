package com.amap.api.services.support;

import android.app.Application;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * The lane level manager under its short name: preferences its store, unzipAsset the unpacking of
 * a bundled resource package, installModels the install of the models, sendResourceCommands and
 * sendRenderResourceCommand the resource and 3D render resource paths sent to the engine.
 */
public final class LaneLevelHelper {
    public final MapSharePreference preferences = LaneLevelManager.SingletonHolder.instance.preferences;

    public static final class Holder {
        public static final LaneLevelHelper INSTANCE = new LaneLevelHelper();
    }

    public static boolean unzipAsset(Application application, String assetPath, String targetDir) {
        return LaneLevelManager.unzipAsset(application, assetPath, targetDir);
    }

    public final void installModels(Application application) {
        LaneLevelManager.SingletonHolder.instance.installModels(application);
    }

    public static void sendResourceCommands() throws Exception {
        LaneLevelManager.sendResourceCommands();
    }

    public static void sendRenderResourceCommand() {
        LaneLevelManager.sendRenderResourceCommand();
    }
}
