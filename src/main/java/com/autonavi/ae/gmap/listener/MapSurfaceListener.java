package com.autonavi.ae.gmap.listener;

import com.autonavi.jni.ae.gmap.glinterface.MapFrameInfo;

/**
 * Hears the render surfaces and devices of the map engine; ids are engine (surface) ids.
 */
public interface MapSurfaceListener {
    void onSurfaceCreated(int id);

    void onSurfaceChanged(int id, int width, int height, int colorBits);

    void onSurfaceChanged(int id, int left, int top, int width, int height);

    void onSurfaceDestroy(int id);

    void onRenderDeviceCreated(int renderDeviceId);

    void onRenderDeviceDestroyed(int renderDeviceId);

    void onSurfaceRenderFrame(int id, int flag);

    void onDrawFrameFirst(int id);

    void onDrawFrameFirstOnGLThread(int id);

    void onSendRenderCompleteFrameInfo(int surfaceId, MapFrameInfo[] frameInfos);
}
