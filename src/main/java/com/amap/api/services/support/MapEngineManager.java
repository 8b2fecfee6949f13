/*
 * Lazily created singleton that owns a Handler, plus static helpers that find the engine's working
 * directory and pass debug options to the GL map engine. The device and engine ids live in static
 * fields after the first successful lookup, so later debug-option calls skip the query.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.os.Handler;

import com.autonavi.ae.gmap.AMapController;
import com.autonavi.jni.ae.gmap.GLMapEngine;

import java.io.File;

public final class MapEngineManager {
    public static MapEngineManager instance;
    public static int deviceId;
    public static int engineId;
    public Handler handler;

    /**
     * Returns an empty string when AMapController has no context; otherwise it returns an
     * alc/engine directory, creating it if needed.
     */
    public static String getEngineDirPath(MapEngineManager manager) {
        String str = "";
        Context context = AMapController.getInstance().getContext();
        if (context != null) {
            File externalFilesDir = context.getExternalFilesDir("autonavi");
            // When getExternalFilesDir returns null the parent stays empty, and File resolves
            // alc/engine against the platform default directory instead.
            if (externalFilesDir != null) {
                str = externalFilesDir.getAbsolutePath();
            }
            File file = new File(str, "alc/engine");
            // The absolute path is returned whether or not mkdirs succeeds.
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }
            str = file.getAbsolutePath();
        }
        return str;
    }

    public static MapEngineManager getInstance() {
        if (instance == null) {
            // Locks on an interned string constant, so any other code that synchronizes on the
            // same literal shares this lock.
            synchronized ("MapEngineService") {
                if (instance == null) {
                    instance = new MapEngineManager();
                    if (instance.handler == null) {
                        // new Handler() binds to the calling thread's Looper, so the thread that
                        // first calls getInstance decides where the handler posts, and that thread
                        // needs a Looper.
                        instance.handler = new Handler();
                    }
                }
            }
        }
        return instance;
    }

    public static void setEngineDebugOption(int i, int i2) {
        GLMapEngine gLMapEngine = AMapController.getInstance().getGLMapEngine();
        if (gLMapEngine == null) {
            return;
        }
        // Resolve the first valid device and its first engine once
        if (engineId == 0) {
            int[] iArr = gLMapEngine.GetValidDevices();
            if (iArr != null && iArr.length > 0) {
                deviceId = iArr[0];
            }
            // If no valid device is returned, deviceId keeps its earlier value, which is 0 at
            // first, for this query.
            int[] iArr2 = gLMapEngine.getEngineIDs(deviceId);
            if (iArr2 != null && iArr2.length > 0) {
                engineId = iArr2[0];
            }
        }
        if (engineId != 0) {
            gLMapEngine.setDebugOption(engineId, i, i2);
        }
    }
}
