package com.autonavi.jni.ae.gmap;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.Surface;

import com.autonavi.ae.gmap.GestureMapMessage;
import com.autonavi.ae.gmap.glinterface.OpenLayerGetInfo;
import com.autonavi.ae.gmap.glinterface.OpenLayerInputParam;
import com.autonavi.ae.gmap.glinterface.OpenLayerSetInfo;
import com.autonavi.ae.gmap.utils.GLMapStaticValue;
import com.autonavi.jni.ae.gmap.glinterface.GLSurfaceAttribute;

import java.nio.ByteBuffer;

/**
 * Java peer of the map engine: every map view (engine id) and render device lives in the
 * engine, and each call here forwards to it.
 */
public class GLMapEngine {

    /**
     * A business data value read from the engine: value1 is its length, value its bytes.
     */
    public static class MapParameter {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
        public ByteBuffer value;
    }

    private final Context mContext;

    public GLMapEngine(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public native int[] GetValidDevices();

    public native int[] getEngineIDs(int deviceId);

    public native int getBelongToRenderDeviceId(int engineId);

    public native String getPageID(int engineId);

    public native void setDebugOption(int engineId, int option, int value);

    public native void addAlcLog(int level, String message);

    public native boolean bindMapEngineToRenderDevice(int deviceId, int engineId);

    public native boolean unbindMapEngineFromRenderDevice(int deviceId, int engineId);

    public native void destroyRenderDevice(int deviceId);

    public native void attachSurfaceToRenderDevice(int deviceId, Surface surface, GLSurfaceAttribute attribute);

    public native void attachSurfaceToRenderDeviceEx(int deviceId, long nativeWindow, GLSurfaceAttribute attribute);

    public native void detachSurfaceFromRenderDevice(int deviceId);

    public native void renderDeviceChanged(int deviceId, Surface surface, GLSurfaceAttribute attribute);

    public native boolean renderDeviceContextScaleChanged(int deviceId, float scale);

    public native int getMinFps(int deviceId);

    public native int getMaxFps(int deviceId);

    public native void setMinFps(int deviceId, int fps);

    public native void setMaxFps(int deviceId, int fps);

    public native void setBusinessDataParamater(int engineId, int type, int param1, int param2, int param3, int param4);

    public native MapParameter getBusinessDataParamater(int engineId, int type, int param1, int param2, int param3, int param4);

    public native GLMapState getMapState(int engineId);

    public native GLMapState getNewMapState(int engineId);

    public native int[] getMapModeState(int engineId, boolean real);

    public native void SetMapModeAndStyle(int engineId, int mode, int style, int scene, int reserved, String extra,
                                          int render, int flag);

    public native boolean isInMapAction(int engineId);

    public native boolean isInMapAnimation(int engineId);

    public native boolean getControllerStateBoolValue(int engineId, int state);

    public native void setControllerStateBoolValue(int engineId, int state, boolean value);

    public native boolean getSrvViewStateBoolValue(int engineId, int state);

    public native void setSrvViewStateBoolValue(int engineId, int state, boolean value);

    public native void appendOpenLayer(int engineId, byte[] data);

    public native void deleteOpenLayer(int engineId, int type);

    public native int getGesturePostureState(int engineId);

    public native void setGesturePostureState(int engineId, int state);

    public native void setGestureDownUp(int engineId, boolean down);

    public native void addGestureMessage(int engineId, GestureMapMessage message);

    public native Point getGestureCenter(int engineId, int x, int y);

    /**
     * controller: the AMapController that hears when the animation ends.
     */
    public native void startMapSlidAnim(Object controller, int engineId, int duration, Point geoCenter);

    public native void startPivotZoomRotateAnim(Object controller, int engineId, Point pivot, float zoom,
                                                int rotate, int duration);

    public native void startMapNormalPitchAnim(int engineId, int duration, float pitch);

    public native void startMapPitchOverScrollAnim(int engineId);

    public native void FinishAnimations(int engineId);

    public native void clearAnimations(int engineId, boolean finish);

    public native void clearAnimationsByContent(int engineId, int content, boolean finish);

    public native float getCameraDegree(int engineId);

    public native void setCameraDegree(int engineId, float degree);

    public native float getMapAngle(int engineId);

    public native void setMapAngle(int engineId, float angle);

    public native Point getMapCenter(int engineId);

    public native void setMapCenter(int engineId, int x, int y);

    public native PointF getMapCenterBylonlat(int engineId);

    public native void setMapCenterBylonlat(int engineId, double lon, double lat);

    public native Point getMapLeftTop(int engineId);

    public native void setMapLeftTop(int engineId, int left, int top);

    public native void setMapLeftTopPercent(int engineId, float leftPercent, float topPercent);

    public native int getMaxZoomLevel(int engineId);

    public native int getMinZoomLevel(int engineId);

    public native void setMapMaxZoomer(int engineId, float level);

    public native void setMapMinZoomer(int engineId, float level);

    public native float getMapZoomer(int engineId);

    public native void setMapZoom(int engineId, float zoom);

    /** Whether a finger is on the map (set by the surface between down and up). */
    private volatile boolean mInUserAction;

    public void setInUserAction(boolean inUserAction) {
        mInUserAction = inUserAction;
    }

    public boolean isInUserAction() {
        return mInUserAction;
    }

    public native boolean enablePinchMove(int engineId);

    public native OpenLayerGetInfo getOpenlayerParam(int engineId, OpenLayerInputParam param);

    public native void setOpenlayerParam(int engineId, OpenLayerSetInfo param);

    public native void setMapPreLoadEnable(int engineId, GLMapStaticValue.MapPreLoadType type, boolean reloadTexture);

    /** The engine's native instance, for native code that drives the same map engine. */
    public native long getNativeInstance();
}
