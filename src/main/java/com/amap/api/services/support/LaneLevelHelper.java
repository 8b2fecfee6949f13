package com.amap.api.services.support;

import android.app.Application;

import com.amap.bundle.mapstorage.MapSharePreference;

/**
 * The lane level manager under its short name: a its store, a(...) the unpacking of a bundled
 * resource package, a(application) the install of the models, b() and a() the resource and 3D
 * render resource paths sent to the engine.
 */
public final class LaneLevelHelper {
    public final MapSharePreference a = LaneLevelManager.SingletonHolder.instance.preferences;

    public static final class a {
        public static final LaneLevelHelper a = new LaneLevelHelper();
    }

    public static boolean a(Application application, String assetPath, String targetDir) {
        return LaneLevelManager.unzipAsset(application, assetPath, targetDir);
    }

    public final void a(Application application) {
        LaneLevelManager.SingletonHolder.instance.installModels(application);
    }

    public static void b() throws Exception {
        LaneLevelManager.sendResourceCommands();
    }

    public static void a() {
        LaneLevelManager.sendRenderResourceCommand();
    }
}
