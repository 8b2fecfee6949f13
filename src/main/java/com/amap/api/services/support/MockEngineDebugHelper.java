package com.amap.api.services.support;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.ae.gmap.AMapController;
import com.autonavi.jni.ae.gmap.GLMapEngine;

/**
 * Sends the mock tool's debug options to the map engine: b is the render device and c the engine
 * that they go to (0 until found), a the main thread handler for the results.
 */
public final class MockEngineDebugHelper {
    public static int b;
    public static int c;
    public final Handler a = new Handler(Looper.getMainLooper());

    public static final class Holder {
        public static final MockEngineDebugHelper INSTANCE = new MockEngineDebugHelper();
    }

    public static MockEngineDebugHelper a() {
        return Holder.INSTANCE;
    }

    /**
     * Sets debug option slot to the value in the main map's engine.
     */
    public void a(int option, int value) {
        GLMapEngine engine = AMapController.getInstance().getGLMapEngine();
        if (engine == null) {
            return;
        }
        if (c == 0) {
            int[] devices = engine.GetValidDevices();
            if (devices != null && devices.length > 0) {
                b = devices[0];
            }
            int[] engineIds = engine.getEngineIDs(b);
            if (engineIds != null && engineIds.length > 0) {
                c = engineIds[0];
            }
        }
        if (c != 0) {
            engine.setDebugOption(c, option, value);
        }
    }
}
