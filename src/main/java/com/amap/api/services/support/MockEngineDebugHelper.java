package com.amap.api.services.support;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.ae.gmap.AMapController;
import com.autonavi.jni.ae.gmap.GLMapEngine;

/**
 * Sends the mock tool's debug options to the map engine: renderDevice is the render device and
 * engineId the engine that they go to (0 until found), mainHandler the main thread handler for the
 * results.
 */
public final class MockEngineDebugHelper {
    public static int renderDevice;
    public static int engineId;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Holder {
        public static final MockEngineDebugHelper INSTANCE = new MockEngineDebugHelper();
    }

    public static MockEngineDebugHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Sets debug option slot to the value in the main map's engine.
     */
    public void setDebugOption(int option, int value) {
        GLMapEngine engine = AMapController.getInstance().getGLMapEngine();
        if (engine == null) {
            return;
        }
        if (engineId == 0) {
            int[] devices = engine.GetValidDevices();
            if (devices != null && devices.length > 0) {
                renderDevice = devices[0];
            }
            int[] engineIds = engine.getEngineIDs(renderDevice);
            if (engineIds != null && engineIds.length > 0) {
                engineId = engineIds[0];
            }
        }
        if (engineId != 0) {
            engine.setDebugOption(engineId, option, value);
        }
    }
}
