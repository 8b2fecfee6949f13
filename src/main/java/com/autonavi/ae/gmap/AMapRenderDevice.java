/*
 * Forwards the lifecycle calls of one render device to GLMapEngine under mDeviceId. These calls
 * bind and unbind map engines, attach a Surface or native window, detach it, report surface and
 * scale changes, and destroy the device. Each method first checks that mDeviceId is not -1 and
 * that glMapEngine and mMapController are non-null. If the check fails, the method does nothing,
 * and the boolean methods return false. mMapController is required by that check but is never
 * called here.
 */
package com.autonavi.ae.gmap;

import android.graphics.Bitmap;
import android.view.Surface;

import com.autonavi.jni.ae.gmap.GLMapEngine;
import com.autonavi.jni.ae.gmap.glinterface.GLSurfaceAttribute;

public class AMapRenderDevice {

    private String TAG = "AMapRenderDevice";
    // 渲染设备ID
    public int mDeviceId = -1;
    // JNI接口对象
    public GLMapEngine glMapEngine = null;
    // 控制器对象
    public AMapController mMapController = null;
    // 是否可以手势操作地图
    public boolean mMapTouchable = true;

    public Bitmap.Config mGlConfig = Bitmap.Config.RGB_565;

    /**
     * Writes a bracketed-tag log line through the engine and is skipped when no engine is set.
     */
    private void logout(String tag, String message) {
        if (glMapEngine != null) {
            glMapEngine.addAlcLog(0, "[" + tag + "]" + message);
        }
    }

    // 绑定地图引擎到渲染设备
    public boolean bindMapEngineToRenderDevice(int engineId) {

        // The engine's result is returned unchanged, and this call writes no log line, unlike
        // destroy, attach and detach.
        if (-1 == mDeviceId || glMapEngine == null || mMapController == null)
            return false;

        boolean bool = glMapEngine
                .bindMapEngineToRenderDevice(mDeviceId, engineId);
        return bool;
    }

    // 销毁渲染设备
    public void destroyRenderDevice() {

        if (-1 == mDeviceId || glMapEngine == null || mMapController == null)
            return;

        logout(TAG, "destroyRenderDevice mDeviceId: " + mDeviceId);
        glMapEngine.destroyRenderDevice(mDeviceId);
    }

    public void attachSurfaceToRenderDevice(Surface surface, GLSurfaceAttribute glSurfaceAttribute) {

        if (-1 == mDeviceId || glMapEngine == null || mMapController == null)
            return;

        // This overload takes an Android Surface, while the native-window overload below goes
        // through attachSurfaceToRenderDeviceEx.
        logout(TAG,"attachSurfaceToRenderDevice surface mDeviceId: " + mDeviceId);
        glMapEngine.attachSurfaceToRenderDevice(mDeviceId, surface, glSurfaceAttribute);
    }

    // 以原生窗口句柄附加到渲染设备
    public void attachSurfaceToRenderDevice(long nativeWindow, GLSurfaceAttribute glSurfaceAttribute) {

        if (-1 == mDeviceId || glMapEngine == null || mMapController == null)
            return;

        logout(TAG, "attachSurfaceToRenderDevice nativeWindow mDeviceId: " + mDeviceId);
        glMapEngine.attachSurfaceToRenderDeviceEx(mDeviceId, nativeWindow, glSurfaceAttribute);
    }

    // 将Surface和渲染设备分离
    public void detachSurfaceFromRenderDevice() {
        if (-1 == mDeviceId || glMapEngine == null || mMapController == null)
            return;

        logout(TAG, "detachSurfaceFromRenderDevice mDeviceId: " + mDeviceId);
        glMapEngine.detachSurfaceFromRenderDevice(mDeviceId);
    }

    // 屏幕变化
    public void renderDeviceChanged(Surface surface, GLSurfaceAttribute glSurfaceAttribute) {

        if (-1 == mDeviceId || glMapEngine == null || mMapController == null)
            return;

        logout(TAG, "renderDeviceChanged mDeviceId: " + mDeviceId);
        // Passes the new surface and its attributes to the engine when the screen changes; the
        // device id stays the same.
        glMapEngine.renderDeviceChanged(mDeviceId, surface,
                glSurfaceAttribute);
    }

    /**
     * Returns the engine's result for the new scale, or false before the device is set up.
     */
    public boolean renderDeviceContextScaleChanged(float scale) {
        if (-1 == mDeviceId || glMapEngine == null || mMapController == null)
            return false;

        boolean bool = glMapEngine.renderDeviceContextScaleChanged(mDeviceId,
                scale);
        return bool;
    }

    public boolean unbindMapEngineFromRenderDevice(int engineId) {

        if (-1 == mDeviceId || glMapEngine == null || mMapController == null)
            return false;

        // Mirrors bindMapEngineToRenderDevice by taking the engine id as an argument rather than
        // from a field, and writes no log line.
        boolean bool = glMapEngine.unbindMapEngineFromRenderDevice(mDeviceId, engineId);
        return bool;
    }
}
