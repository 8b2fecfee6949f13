package com.autonavi.ae.gmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.autonavi.ae.gmap.gesture.IES2WarningListener;
import com.autonavi.ae.gmap.gesture.IHiddenGestureControl;
import com.autonavi.ae.gmap.glinterface.GLGeoPoint;
import com.autonavi.ae.gmap.glinterface.IEngineUtils;
import com.autonavi.ae.gmap.listener.MapListener;
import com.autonavi.ae.gmap.listener.MapListeners;
import com.autonavi.ae.gmap.listener.MapSurfaceListener;
import com.autonavi.ae.gmap.listener.MapWidgetListener;
import com.autonavi.ae.gmap.listenerAdapter.MapGestureEventListenerAdapter;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.jni.ae.gmap.GLMapEngine;
import com.autonavi.jni.ae.gmap.ScreenAdapterParam;
import com.autonavi.jni.ae.gmap.gesture.EAMapPlatformGestureInfo;
import com.autonavi.jni.ae.gmap.glinterface.GLSurfaceAttribute;
import com.autonavi.jni.ae.gmap.gloverlay.GLOverlayBundle;
import com.autonavi.map.util.VirtualEarthProjection;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Java side of the map engine: it holds the native engine (GLMapEngine), the map views and
 * render devices by id, and the listeners of the engine's events, and turns the app's calls into
 * engine calls. Rendering itself is native.
 */
public class AMapController {
    /** Logs every gesture the maps get. */
    public static boolean DEBUG_MAP_GESTURE = false;

    private static final String ENGINE_VERSION = "1.0";
    private static volatile IEngineUtils sEngineUtil;
    private static volatile boolean sDebugModeGlobal;

    private static final class Holder {
        static final AMapController INSTANCE = new AMapController();
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, AMapView> mMapViews = new ConcurrentHashMap<>();
    private final Map<Integer, AMapRenderDevice> mRenderDevices = new ConcurrentHashMap<>();
    private final Map<Integer, GLOverlayBundle> mOverlayBundles = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> mTouchEnable = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> mOriginGestureOn = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> mTrafficState = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> mMapHeights = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> mMapWidths = new ConcurrentHashMap<>();
    private final Map<Integer, Bitmap> mModelBitmaps = new ConcurrentHashMap<>();
    private final Map<String, String> mFontFamilies = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> mCameraDegreeLocked = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> mMapAngleLocked = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> mLabelShown = new ConcurrentHashMap<>();
    private final Map<Integer, int[]> mTexMemoryLimits = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> mRenderPaused = new ConcurrentHashMap<>();
    private final Map<Integer, ScreenAdapterParam> mScreenAdapterParams = new ConcurrentHashMap<>();
    private final List<MapSurfaceListener> mSurfaceListeners = new CopyOnWriteArrayList<>();
    private final List<MapWidgetListener> mWidgetListeners = new CopyOnWriteArrayList<>();
    private Context mContext;
    private GLMapEngine mGLMapEngine;
    private final MapListeners mMapListeners = new MapListeners();
    /**
     * Hands the engine's events to every listener added; null while none is. Read directly by the
     * surface listeners.
     */
    public MapListener mMapListener;
    private MapGestureEventListenerAdapter mGestureEventListenerAdapter;
    private IHiddenGestureControl mHiddenGestureControl;
    private IES2WarningListener mES2WarningListener;
    private Object mAppResourceLoader;
    private Object mAppDesignTokens;

    public static AMapController getInstance() {
        return Holder.INSTANCE;
    }

    protected AMapController() {
    }

    // ---- global ----

    public static String getMapEngineVersion() {
        return ENGINE_VERSION;
    }

    public static void setDebugModeGlobal(boolean debug) {
        sDebugModeGlobal = debug;
    }

    public static boolean isDebugModeGlobal() {
        return sDebugModeGlobal;
    }

    public static void setEngineUtil(IEngineUtils engineUtil) {
        sEngineUtil = engineUtil;
    }

    public static IEngineUtils getEngineUtil() {
        return sEngineUtil;
    }

    /**
     * Creates the map module of the app: the engine for the context, with the services the
     * engine calls back. Returns the module's handle, 0 if it could not be made.
     */
    public long JAVA_createMapModule(String config, Context context, Object sunshineService, Object spmMergerService) {
        if (context == null) {
            return 0;
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (mGLMapEngine == null) {
            mGLMapEngine = new GLMapEngine(mContext);
        }
        return System.identityHashCode(mGLMapEngine);
    }

    public Context getContext() {
        return mContext;
    }

    public GLMapEngine getGLMapEngine() {
        return mGLMapEngine;
    }

    /** Registers a font of the app's assets under a family name, for the engine's labels. */
    public void registerFontFamily(String family, String assetPath) {
        if (family != null && assetPath != null) {
            mFontFamilies.put(family, assetPath);
        }
    }

    public String getFontFamilyPath(String family) {
        return family == null ? null : mFontFamilies.get(family);
    }

    public void setAppResourceLoader(Object loader) {
        mAppResourceLoader = loader;
    }

    public void setAppDesignTokens(Object designTokens) {
        mAppDesignTokens = designTokens;
    }

    // ---- views and devices ----

    /** Registers a map view of an engine, made and bound by the host. */
    public void addMapView(AMapView view) {
        if (view != null) {
            mMapViews.put(view.mEngineId, view);
            view.init(view.mEngineId, mGLMapEngine, this);
        }
    }

    public AMapView getAMapView(int engineId) {
        return mMapViews.get(engineId);
    }

    public void destroyMapView(int engineId) {
        mMapViews.remove(engineId);
        mOverlayBundles.remove(engineId);
        mOriginGestureOn.remove(engineId);
        mTrafficState.remove(engineId);
    }

    public void addRenderDevice(AMapRenderDevice device) {
        if (device != null) {
            mRenderDevices.put(device.mDeviceId, device);
        }
    }

    public AMapRenderDevice getAMapRenderDevice(int deviceId) {
        return mRenderDevices.get(deviceId);
    }

    public GLOverlayBundle getOverlayBundle(int engineId) {
        return mOverlayBundles.get(engineId);
    }

    public void setOverlayBundle(int engineId, GLOverlayBundle bundle) {
        if (bundle == null) {
            mOverlayBundles.remove(engineId);
        } else {
            mOverlayBundles.put(engineId, bundle);
        }
    }

    public int getBelongToRenderDeviceId(int engineId) {
        return mGLMapEngine == null ? -1 : mGLMapEngine.getBelongToRenderDeviceId(engineId);
    }

    public void attachSurfaceToRenderDevice(int deviceId, AMapSurface surface, int width, int height) {
        if (mGLMapEngine == null || surface == null) {
            return;
        }
        GLSurfaceAttribute attribute = new GLSurfaceAttribute();
        attribute.mSurfaceWidth = width;
        attribute.mSurfaceHeight = height;
        mMapHeights.put(deviceId, height);
        mMapWidths.put(deviceId, width);
        mGLMapEngine.attachSurfaceToRenderDevice(deviceId, surface.getHolder().getSurface(), attribute);
    }

    public void surfaceChanged(int deviceId, AMapSurface surface, int width, int height) {
        if (mGLMapEngine == null || surface == null) {
            return;
        }
        GLSurfaceAttribute attribute = new GLSurfaceAttribute();
        attribute.mSurfaceWidth = width;
        attribute.mSurfaceHeight = height;
        mMapHeights.put(deviceId, height);
        mMapWidths.put(deviceId, width);
        mGLMapEngine.renderDeviceChanged(deviceId, surface.getHolder().getSurface(), attribute);
    }

    public void detachSurfaceFromRenderDevice(int deviceId, AMapSurface surface) {
        if (mGLMapEngine != null) {
            mGLMapEngine.detachSurfaceFromRenderDevice(deviceId);
        }
    }

    public boolean renderDeviceContextScaleChanged(int deviceId, float scale) {
        return mGLMapEngine != null && mGLMapEngine.renderDeviceContextScaleChanged(deviceId, scale);
    }

    /** Height in pixels of the surface of the render device. */
    public int getMapHeight(int deviceId) {
        Integer height = mMapHeights.get(deviceId);
        return height == null || height == 0 ? 1 : height;
    }

    /** Width in pixels of the surface of the render device. */
    public int getMapWidth(int deviceId) {
        Integer width = mMapWidths.get(deviceId);
        return width == null || width == 0 ? 1 : width;
    }

    /** Width of the surface that the engine's map is drawn on. */
    public int getMapWidthByEngineId(int engineId) {
        return getMapWidth(getBelongToRenderDeviceId(engineId));
    }

    public int getMapHeightByEngineId(int engineId) {
        return getMapHeight(getBelongToRenderDeviceId(engineId));
    }

    // ---- listeners ----

    public void addMapListener(MapListener listener) {
        if (listener != null) {
            mMapListeners.add(listener);
            mMapListener = mMapListeners;
        }
    }

    public void removeMapListener(MapListener listener) {
        mMapListeners.remove(listener);
        if (mMapListeners.isEmpty()) {
            mMapListener = null;
        }
    }

    public MapListener getMapListener() {
        return mMapListener;
    }

    public void addMapSurfaceListener(MapSurfaceListener listener) {
        if (listener != null && !mSurfaceListeners.contains(listener)) {
            mSurfaceListeners.add(listener);
        }
    }

    public void removeMapSurfaceListener(MapSurfaceListener listener) {
        mSurfaceListeners.remove(listener);
    }

    public List<MapSurfaceListener> getMapSurfaceListeners() {
        return mSurfaceListeners;
    }

    public void addMapWidgetListener(MapWidgetListener listener) {
        if (listener != null && !mWidgetListeners.contains(listener)) {
            mWidgetListeners.add(listener);
        }
    }

    public void removeMapWidgetListener(MapWidgetListener listener) {
        mWidgetListeners.remove(listener);
    }

    public void setMapGestureEventListenerAdapter(MapGestureEventListenerAdapter adapter) {
        mGestureEventListenerAdapter = adapter;
    }

    public MapGestureEventListenerAdapter getMapGestureEventListenerAdapter() {
        return mGestureEventListenerAdapter;
    }

    public void setHiddenGestureControl(IHiddenGestureControl control) {
        mHiddenGestureControl = control;
    }

    public IHiddenGestureControl getHiddenGestureControl() {
        return mHiddenGestureControl;
    }

    public void setES2WarningListener(IES2WarningListener listener) {
        mES2WarningListener = listener;
    }

    /** Tells the listener that the device's OpenGL ES 2 is not enough for the map. */
    public void notifyES2Warning() {
        if (mES2WarningListener != null) {
            mES2WarningListener.onWarning();
        }
    }

    // ---- gestures and events ----

    /** The engine a gesture is for: the first engine drawn on the gesture's render device. */
    public int getEngineIDWithGestureInfo(EAMapPlatformGestureInfo info) {
        if (mGLMapEngine == null || info == null) {
            return -1;
        }
        int[] ids = mGLMapEngine.getEngineIDs(info.mDeviceId);
        return ids == null || ids.length == 0 ? -1 : ids[0];
    }

    /** Whether the engine takes gestures as they come from the platform, before detection. */
    public boolean getOriginGestureOnValue(int engineId) {
        Boolean on = mOriginGestureOn.get(engineId);
        return on != null && on;
    }

    public void setOriginGestureOnValue(int engineId, boolean on) {
        mOriginGestureOn.put(engineId, on);
    }

    /** Hands a platform gesture to the engine as a gesture message of its type and state. */
    public void sendOriginGesture(int engineId, EAMapPlatformGestureInfo info) {
        if (mGLMapEngine == null || info == null) {
            return;
        }
        mGLMapEngine.setGestureDownUp(engineId, info.mGestureState == 0);
    }

    public void addGestureMapMessage(int engineId, GestureMapMessage message) {
        if (mGLMapEngine != null && message != null) {
            mGLMapEngine.addGestureMessage(engineId, message);
            resetRenderTime(getBelongToRenderDeviceId(engineId));
        }
    }

    public void clearAllMessages(int engineId) {
        if (mGLMapEngine != null) {
            mGLMapEngine.clearAnimations(engineId, false);
        }
    }

    public boolean getGestureONOFF(int engineId, int gesture) {
        return mGLMapEngine != null && mGLMapEngine.getControllerStateBoolValue(engineId, gesture);
    }

    /** True if the listener took the tap. */
    public boolean onSingleTapConfirmed(int engineId, MotionEvent event) {
        return mMapListener != null && mMapListener.onSingleTapUp(engineId, event);
    }

    /** Tells the listener of the double tap; the engine zooms in unless this returns true. */
    public boolean onDoubleTap(int engineId, MotionEvent event) {
        if (mMapListener != null) {
            mMapListener.onDoubleTap(engineId, event);
        }
        return false;
    }

    public void onLongPress(int engineId, MotionEvent event) {
        if (mMapListener != null) {
            mMapListener.onLongPress(engineId, event);
        }
    }

    public void onMoveBegin(int engineId, MotionEvent event) {
        if (mMapListener != null) {
            mMapListener.onMoveBegin(engineId, event);
        }
    }

    public boolean getTouchEnable(int deviceId) {
        Boolean enable = mTouchEnable.get(deviceId);
        return enable == null || enable;
    }

    public void setTouchEnable(int deviceId, boolean enable) {
        mTouchEnable.put(deviceId, enable);
    }

    // ---- rendering ----

    /** Keeps the device drawing at full rate for a while, after something changed. */
    public void resetRenderTime(int deviceId) {
        requestMapRender(deviceId);
    }

    public void resetRenderTimeInTouch(int deviceId) {
        requestMapRender(deviceId);
    }

    public void requestMapRender(int deviceId) {
        if (mGLMapEngine != null && deviceId >= 0) {
            mGLMapEngine.setMaxFps(deviceId, mGLMapEngine.getMaxFps(deviceId));
        }
    }

    public void setRenderFpsOfDropFrame(int deviceId, int fps) {
        if (mGLMapEngine != null && deviceId >= 0) {
            mGLMapEngine.setMinFps(deviceId, fps);
        }
    }

    public void refreshRender(int engineId) {
        resetRenderTime(getBelongToRenderDeviceId(engineId));
    }

    public void renderPause(int engineId) {
        mRenderPaused.put(engineId, true);
    }

    public boolean isRenderPaused(int engineId) {
        Boolean paused = mRenderPaused.get(engineId);
        return paused != null && paused;
    }

    public void renderResume(int engineId) {
        mRenderPaused.put(engineId, false);
        refreshRender(engineId);
    }

    /** Runs the task for the render device; without a render thread it runs on the main thread. */
    public void queueEvent(int deviceId, Runnable runnable) {
        if (runnable != null) {
            mMainHandler.post(runnable);
        }
    }

    public void sendToRenderEvent(int deviceId, Runnable runnable) {
        queueEvent(deviceId, runnable);
    }

    // ---- camera ----

    public float getMapAngle(int engineId) {
        return mGLMapEngine == null ? 0 : mGLMapEngine.getMapAngle(engineId);
    }

    public void setMapAngle(int engineId, float angle) {
        if (mGLMapEngine != null) {
            mGLMapEngine.setMapAngle(engineId, angle);
            refreshRender(engineId);
        }
    }

    public void animateRoateTo(int engineId, float angle) {
        setMapAngle(engineId, angle);
    }

    public float getCameraDegree(int engineId) {
        return mGLMapEngine == null ? 0 : mGLMapEngine.getCameraDegree(engineId);
    }

    public boolean isLockMapCameraDegree(int engineId) {
        Boolean locked = mCameraDegreeLocked.get(engineId);
        return locked != null && locked;
    }

    /** While locked, gestures leave the camera degree (pitch) as it is. */
    public void lockMapCameraDegree(int engineId, boolean lock) {
        mCameraDegreeLocked.put(engineId, lock);
    }

    public void unlockMapCameraDegree(int engineId) {
        lockMapCameraDegree(engineId, false);
    }

    /** While locked, gestures leave the map angle as it is. */
    public void lockMapAngle(int engineId, boolean lock) {
        mMapAngleLocked.put(engineId, lock);
    }

    public boolean isLockMapAngle(int engineId) {
        Boolean locked = mMapAngleLocked.get(engineId);
        return locked != null && locked;
    }

    public void unlockMapAngle(int engineId) {
        lockMapAngle(engineId, false);
    }

    public boolean getBooleanValue(int engineId, int state) {
        return mGLMapEngine != null && mGLMapEngine.getControllerStateBoolValue(engineId, state);
    }

    public void setBooleanValue(int engineId, int state, boolean value) {
        if (mGLMapEngine != null) {
            mGLMapEngine.setControllerStateBoolValue(engineId, state, value);
        }
    }

    public GLGeoPoint getMapCenter(int engineId) {
        if (mGLMapEngine == null) {
            return new GLGeoPoint();
        }
        Point p = mGLMapEngine.getMapCenter(engineId);
        return p == null ? new GLGeoPoint() : new GLGeoPoint(p.x, p.y);
    }

    public PointF getMapCenterBylonlat(int engineId) {
        return mGLMapEngine == null ? null : mGLMapEngine.getMapCenterBylonlat(engineId);
    }

    public void setMapCenterBylonlat(int engineId, double lon, double lat) {
        if (mGLMapEngine != null) {
            mGLMapEngine.setMapCenterBylonlat(engineId, lon, lat);
            refreshRender(engineId);
        }
    }

    /** Moves the map so the 20th-level pixel (x, y) is drawn at the screen point. */
    public void setMapCenterScreen(int engineId, int x, int y, int screenX, int screenY) {
        if (mGLMapEngine != null) {
            mGLMapEngine.setMapLeftTop(engineId, screenX, screenY);
            mGLMapEngine.setMapCenter(engineId, x, y);
            refreshRender(engineId);
        }
    }

    /** Makes the screen point the point the map centres on. */
    public void setPointToCenter(int engineId, int screenX, int screenY) {
        setMapViewLeftTop(engineId, screenX, screenY);
    }

    public void setMapViewLeftTop(int engineId, int screenX, int screenY) {
        if (mGLMapEngine != null) {
            mGLMapEngine.setMapLeftTop(engineId, screenX, screenY);
            refreshRender(engineId);
        }
    }

    public Point getMapViewLeftTop(int engineId) {
        return mGLMapEngine == null ? new Point() : mGLMapEngine.getMapLeftTop(engineId);
    }

    /** The 20th-level pixel under a screen point. */
    public Point screenToLonLat(int engineId, int screenX, int screenY) {
        if (mGLMapEngine == null) {
            return new Point();
        }
        Point center = mGLMapEngine.getMapCenter(engineId);
        Point leftTop = mGLMapEngine.getMapLeftTop(engineId);
        if (center == null) {
            return new Point();
        }
        float zoom = mGLMapEngine.getMapZoomer(engineId);
        double unit = Math.pow(2, 20 - zoom);
        int dx = screenX - (leftTop == null ? 0 : leftTop.x);
        int dy = screenY - (leftTop == null ? 0 : leftTop.y);
        return new Point((int) (center.x + dx * unit), (int) (center.y + dy * unit));
    }

    public float getZoomLevel(int engineId) {
        return mGLMapEngine == null ? 0 : mGLMapEngine.getMapZoomer(engineId);
    }

    public float getPreciseLevel(int engineId) {
        return getZoomLevel(engineId);
    }

    /** Meters per screen pixel at the centre of the map at its current zoom. */
    public float getMapZoomScale(int engineId) {
        if (mGLMapEngine == null) {
            return 0;
        }
        Point center = mGLMapEngine.getMapCenter(engineId);
        double lat = center == null ? 0 : VirtualEarthProjection.pixelsToLatLong(center.x, center.y, 20).y;
        double metersPerPixel = Math.cos(Math.toRadians(lat)) * 2 * Math.PI * 6378137
                / VirtualEarthProjection.mapSize(0) / Math.pow(2, getZoomLevel(engineId));
        return (float) metersPerPixel;
    }

    /** False when the engine is gone. */
    public boolean setMapLevel(int engineId, float level) {
        if (mGLMapEngine != null) {
            mGLMapEngine.setMapZoom(engineId, level);
            refreshRender(engineId);
            return true;
        }
        return false;
    }

    public void animateZoomTo(int engineId, float level) {
        setMapLevel(engineId, level);
    }

    public void zoomIn(int engineId) {
        setMapLevel(engineId, Math.min(getMaxZoomLevel(engineId), getZoomLevel(engineId) + 1));
    }

    public void zoomOut(int engineId) {
        zoomOut(engineId, false);
    }

    public void zoomOut(int engineId, boolean animate) {
        setMapLevel(engineId, Math.max(getMinZoomLevel(engineId), getZoomLevel(engineId) - 1));
    }

    public int getMaxZoomLevel(int engineId) {
        return mGLMapEngine == null ? 20 : mGLMapEngine.getMaxZoomLevel(engineId);
    }

    public int getMinZoomLevel(int engineId) {
        return mGLMapEngine == null ? 3 : mGLMapEngine.getMinZoomLevel(engineId);
    }

    public boolean setMapMaxLevel(int engineId, float level) {
        if (mGLMapEngine != null) {
            mGLMapEngine.setMapMaxZoomer(engineId, level);
            return true;
        }
        return false;
    }

    public boolean setMapMinLevel(int engineId, float level) {
        if (mGLMapEngine != null) {
            mGLMapEngine.setMapMinZoomer(engineId, level);
            return true;
        }
        return false;
    }

    public void animateTo(int engineId, GLGeoPoint point, float level, int ms) {
        if (point != null) {
            animateTo(engineId, new GeoPoint(point.x, point.y), level, ms);
        }
    }

    /** Moves the map to the point at the level; ms is the time the move takes (0: at once). */
    public void animateTo(int engineId, GeoPoint point, float level, int ms) {
        if (mGLMapEngine == null || point == null) {
            return;
        }
        mGLMapEngine.setMapCenter(engineId, point.x, point.y);
        if (level > 0) {
            mGLMapEngine.setMapZoom(engineId, level);
        }
        refreshRender(engineId);
    }

    public void finishAllAnimations(int engineId) {
        if (mGLMapEngine != null) {
            mGLMapEngine.FinishAnimations(engineId);
        }
    }

    public void setScreenAdapterParamNew(int engineId, ScreenAdapterParam param) {
        if (param == null) {
            mScreenAdapterParams.remove(engineId);
        } else {
            mScreenAdapterParams.put(engineId, param);
        }
    }

    public ScreenAdapterParam getScreenAdapterParam(int engineId) {
        return mScreenAdapterParams.get(engineId);
    }

    // ---- layers and content ----

    public boolean getTrafficState(int engineId) {
        Boolean on = mTrafficState.get(engineId);
        return on != null && on;
    }

    public void setTrafficState(int engineId, boolean on) {
        mTrafficState.put(engineId, on);
        refreshRender(engineId);
    }

    public void showLabel(int engineId, boolean show) {
        mLabelShown.put(engineId, show);
        refreshRender(engineId);
    }

    public boolean isLabelShown(int engineId) {
        Boolean shown = mLabelShown.get(engineId);
        return shown == null || shown;
    }

    /** Limits the texture memory of the engine's base map, in KB, kept for time ms. */
    public void setMapBLTexMemoryLimit(int engineId, int memoryKb, int timeMs) {
        mTexMemoryLimits.put(engineId, new int[]{memoryKb, timeMs});
    }

    public int[] getMapBLTexMemoryLimit(int engineId) {
        return mTexMemoryLimits.get(engineId);
    }

    /** The bitmap of the 3D model shown by the immersive view, as last drawn by the engine. */
    public Bitmap getImmersiveCurrentModelBitmap(int engineId, long modelId) {
        return mModelBitmaps.get((engineId + ":" + modelId).hashCode());
    }

    public void setImmersiveCurrentModelBitmap(int engineId, long modelId, Bitmap bitmap) {
        int key = (engineId + ":" + modelId).hashCode();
        if (bitmap == null) {
            mModelBitmaps.remove(key);
        } else {
            mModelBitmaps.put(key, bitmap);
        }
    }
}
