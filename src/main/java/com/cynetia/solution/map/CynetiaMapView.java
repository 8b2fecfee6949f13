/*
 * Wraps one native map engine instance in an Android layout and exposes camera, zoom, traffic,
 * layer, DSL and scene operations, each forwarded to the shared controller or page services with
 * this view's engine id. There are two setup paths: init builds a main map with a navigation
 * session and opens its page at once, while initSMap builds a secondary map with no navigation
 * session and opens its page through a posted runnable. Both read the engine id from the map
 * manager first, because the page id, page manager, texture loader and helpers are all keyed by
 * it. releaseMap tears these down and nulls the fields, so later calls log a warning and return a
 * default or do nothing. Scene changes are two steps: the navigation session destroys the current
 * scene, and its callback creates the new one.
 */
package com.cynetia.solution.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
import com.amap.api.services.support.LabelValueConcat;
import com.amap.api.services.support.CynetiaVMapPageManager;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.NoOpVMapTextureLoader;
import com.amap.api.services.support.SctxCameraFitter;
import com.amap.api.services.support.SctxMapEventForwarder;
import com.amap.api.services.support.PathUrlResolver;
import com.autonavi.ae.gmap.AMapController;
import com.autonavi.ae.gmap.glinterface.GLGeoPoint;
import com.autonavi.jni.ae.gmap.utils.GLMapUtil;
import com.autonavi.jni.eyrie.amap.tbt.NaviPageType;
import com.autonavi.jni.eyrie.amap.tbt.NaviSceneType;
import com.autonavi.jni.vmap.business.VMapBusinessManager;
import com.autonavi.jni.vmap.dsl.IVMapDslManagerEx;
import com.autonavi.jni.vmap.dsl.IVMapPageLifeManagerEx;
import com.autonavi.jni.vmap.dsl.MapSceneObjDef;
import com.autonavi.jni.vmap.dsl.VMapDslEventCenter;
import com.autonavi.jni.vmap.dsl.VMapLocalService;
import com.autonavi.jni.vmap.dsl.VMapSceneWrapper;
import com.autonavi.jni.vmap.dsl.listener.IVMapTrafficOnOffChangeListener;
import com.autonavi.jni.vmap.texture.VMapTextureLoaderManager;
import com.cynetia.navisdk.assembly.business.NewAMapManager;
import com.cynetia.navisdk.interfaces.ICynetiaScreenShotCallback;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.slog.SLogCore;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.solution.R;
import com.cynetia.solution.map.interfaces.IMapSceneChange;
import com.cynetia.solution.map.interfaces.CynetiaMapEventListener;
import com.cynetia.solution.map.interfaces.CynetiaMapTrafficOnOffChangeListener;
import com.cynetia.solution.map.utils.LatLng;
import com.cynetia.solution.map.utils.LatLngBounds;
import com.cynetia.solution.navi.CynetiaNavi;
import com.cynetia.solution.overlay.CustomOverlayManager;

import java.util.ArrayList;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

public class CynetiaMapView extends LinearLayout {
    private static final String TAG = "CynetiaMapView";
    /**
     * Read nowhere in this class; the other defaults are passed to page, scene and navigation
     * setup.
     */
    private static final int DEFAULT_LAUNCH_MODE = 1;
    private static final int DEFAULT_PAGE_TYPE = NaviPageType.Guide.value();
    private static final int DEFAULT_SCENE_TYPE = NaviSceneType.Drive.value();
    private static final int DEFAULT_PAGE_MODE = 1;
    private static final String PAGE_ID_PREFIX = "VMap_Page_";
    private String mPageId;
    private int mEngineId;
    /**
     * Starts at 2 and changes only in switchScene. switchScene maps it with getLocationSceneType,
     * so a first switch reports 5 for this initial value.
     */
    private int mSceneType = 2;
    private boolean mIsMainMap;
    /**
     * Set by releaseMap and checked by openVMap when the runnable posted from initSMap finally
     * runs. It is volatile so a release made before that run is seen. Neither init nor initSMap
     * clears it.
     */
    private volatile boolean mIsReleased = false;
    /**
     * Created only by init, so it stays null on a secondary map. changeScene and rebuild then do
     * nothing there.
     */
    private CynetiaNavi mCynetiaNavi;
    private NewAMapManager mNewAMapManager;
    /**
     * Owns the pageName that the DSL, layer, gesture, animation and destroy calls pass along with
     * mEngineId. A null value here is how several methods tell that the map was released.
     */
    private CynetiaVMapPageManager mCynetiaVMapManager;
    private AMapController mMapController;
    private SctxCameraFitter mAMapControllerHelper;
    private NoOpVMapTextureLoader mVMapTextureLoader;
    private SctxMapEventForwarder mAMapEventHelper;


    /**
     * Each constructor only inflates the layout into this view. No engine, page or controller
     * exists until init or initSMap runs, so calls made before then hit the null guards.
     */
    public CynetiaMapView(Context context) {
        super(context);
        initView(context);
    }

    public CynetiaMapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CynetiaMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CynetiaMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Built from whatever mEngineId holds at the time. init and initSMap call this once they have
     * read the engine id, so each map's page is named after its own engine.
     */
    private String createPageId() {
        // For example, an engine id of 3 gives "VMap_Page_3". Called before mEngineId is read, it
        // would use 0.
        return PAGE_ID_PREFIX + mEngineId;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.new_map_activity, this, true);
    }

    /**
     * Maps the scene type kept in mSceneType to the value passed to the location service: 1 gives
     * 6, 4 gives 7, and any other value, including the initial 2, gives 5.
     */
    private int getLocationSceneType(int actualSceneType) {
        switch (actualSceneType) {
            case 1:
                return 6;
            case 4:
                return 7;
            default:
                return 5;
        }
    }

    /**
     * Runs as the destroyScene callback from changeScene. The location service is told the old
     * scene ends (false) before the new scene is created, and that the new scene starts (true)
     * after. For example, going from 1 to 4 calls notifySceneChanged(6, false) and then
     * notifySceneChanged(7, true).
     */
    private void switchScene(int newSceneType, IMapSceneChange listener){
        AppInterfaces.getLocationService().notifySceneChanged(this.getLocationSceneType(mSceneType), false);
        BusinessLog.info(TAG,"changeScene", "destroyScene", "onExecuteEnd");
        // The returned scene id is stored globally in AdapterEnv, so later code reading it sees
        // this latest scene.
        int sceneId = mCynetiaNavi.createScene(newSceneType, DEFAULT_PAGE_TYPE, DEFAULT_PAGE_MODE,mPageId);
        AdapterEnv.setSceneId(sceneId);
        // Updated before the listener runs and before the second notification, so both of them see
        // the new scene type.
        mSceneType = newSceneType;
        listener.onSceneChangeFinish();
        AppInterfaces.getLocationService().notifySceneChanged(this.getLocationSceneType(mSceneType), true);
        SLogCore.getInstance().setCalScene(newSceneType);
    }
    /**
     * Passed to initSMap. It receives the engine id once the secondary map's page has been opened
     * on the UI thread.
     */
    public interface IVMapOpenCallback {
        void onOpen(int engineId);
    }
    /**
     * Runs later than initSMap, through post. If releaseMap has run in between,
     * mCynetiaVMapManager is already null, so the mIsReleased check returns before openPage. In
     * that case the callback is not invoked either.
     */
    private void openVMap(IVMapOpenCallback callback) {
        if (mIsReleased) {
            BusinessLog.warn(TAG, "initSMap", "Map is released, skip post callback");
            return;
        }
        mCynetiaVMapManager.openPage(mEngineId, DEFAULT_SCENE_TYPE,DEFAULT_PAGE_TYPE,mIsMainMap);
        if (callback != null) {
            callback.onOpen(mEngineId);
        }
    }

    /**
     * Registers the listener in the event forwarder's eventListeners, keyed by eventType;
     * removeEventListener removes it by the same key. The call is logged even when the listener is
     * null and then ignored.
     */
    public void addEventListener(String eventType, CynetiaMapEventListener eventListener) {
        BusinessLog.info(TAG, "setEventListener","eventName:" + eventType + ",listener:" + eventListener);
        if (eventListener == null) {
            return;
        }
        if(mAMapEventHelper == null) {
            BusinessLog.warn(TAG, "addEventListener", "mAMapEventHelper is null, map may be released");
            return;
        }
        this.mAMapEventHelper.eventListeners.put(eventType, eventListener);
    }

    public void animateRoateTo(float targetAngle) {
        BusinessLog.info(TAG, "animateRoateTo","dstAngle:" + targetAngle);
        if (mMapController == null){
            BusinessLog.warn(TAG, "animateRoateTo", "mMapController is null, map may be released");
            return;
        }
        mMapController.animateRoateTo(mEngineId, targetAngle);
    }

    /**
     * The controller takes a GLGeoPoint in map pixel coordinates, so lon/lat is converted first.
     * The third argument, 20, matches the one passed to pixelToLonLat in getMapCenter,
     * screenToLonLat and mapPreviewLocations, so conversions in both directions agree.
     */
    public void animateTo(double lon, double lat, int level, int ms) {
        BusinessLog.info(TAG, "animateTo","lon:" + lon + ",lat:" + lat + ",zoomLevel:" + level + ",duration:" + ms);
        if (mMapController == null){
            BusinessLog.warn(TAG, "animateTo", "mMapController is null, map may be released");
            return;
        }
        int[] mapPixel = GLMapUtil.lonLatToPixel(lon, lat, 20);
        GLGeoPoint geoPoint = new GLGeoPoint(mapPixel[0], mapPixel[1]);
        this.mMapController.animateTo(mEngineId, geoPoint, level, ms);
    }

    public void animateZoomTo(float targetLevel) {
        BusinessLog.info(TAG, "animateZoomTo","dstLevel:" + targetLevel);
        if (mMapController == null){
            BusinessLog.warn(TAG, "animateZoomTo", "mMapController is null, map may be released");
            return;
        }
        this.mMapController.animateZoomTo(mEngineId, targetLevel);
    }

    public void changeScene(int sceneType, String action, IMapSceneChange listener) {
        BusinessLog.info(TAG, "changeScene", "engineID:" + mEngineId + ",scene:" + sceneType + ",params:" + action);
        if (mCynetiaNavi != null){
            // The switch happens only in the destroy callback. If mCynetiaNavi is null
            // (secondary map or released), nothing happens and the listener is never called.
            mCynetiaNavi.destroyScene(() -> this.switchScene(sceneType, listener));
        }
    }

    /**
     * Uses the kANDBundleMain scene wrapper, as setGestureCenterType does. mapPreviewLocations and
     * updateMapDsl use other bundle tokens for the same engine and page.
     */
    public void clearAllLayers() {
        BusinessLog.info(TAG, "clearAllLayers","engineID:" + mEngineId);
        if (mCynetiaVMapManager != null){
            VMapSceneWrapper.getInstance(mEngineId, MapSceneObjDef.BundleToken.kANDBundleMain)
                    .setClearAllLayers(mCynetiaVMapManager.pageName);
        }

    }


    public void finishAllAnimations() {
        BusinessLog.info(TAG, "finishAllAnimations", "");
        if (mMapController == null){
            BusinessLog.warn(TAG, "finishAllAnimations", "mMapController is null, map may be released");
            return;
        }
        mMapController.finishAllAnimations(mEngineId);
    }

    public void forceRefresh() {
        BusinessLog.info(TAG, "forceRefresh", "");
        if (mMapController == null){
            BusinessLog.warn(TAG, "forceRefresh", "mMapController is null, map may be released");
            return;
        }
        mMapController.refreshRender(mEngineId);
    }

    public int getEngineId() {
        BusinessLog.info(TAG, "getEngineId","engineId:" + mEngineId);
        return mEngineId;
    }

    /**
     * Reverses the conversion in animateTo: the controller's pixel center becomes {lon, lat}.
     * After release it returns {0.0, 0.0}, which callers cannot tell from a real center at those
     * coordinates.
     */
    public double[] getMapCenter() {
        if (mMapController == null){
            BusinessLog.warn(TAG, "getMapCenter", "mMapController is null, map may be released");
            return new double[]{0.0, 0.0};
        }
        GLGeoPoint centerPoint = mMapController.getMapCenter(this.mEngineId);
        double[] lonlat = GLMapUtil.pixelToLonLat(centerPoint.x, centerPoint.y, 20);
        BusinessLog.info(TAG, "getMapCenter", "lon:" + lonlat[0] + ",lat:" + lonlat[1]);
        return lonlat;
    }

    /**
     * Returns null after release, or before a page manager exists; otherwise the DSL held for this
     * engine and page.
     */
    public String getMapDsl() {
        BusinessLog.info(TAG, "getMapDsl", "engineID:" + mEngineId);
        return mCynetiaVMapManager != null
                ? VMapLocalService.get(IVMapDslManagerEx.class).getDSL(mEngineId, mCynetiaVMapManager.pageName)
                : null;
    }

    public Point getMapViewLeftTop() {
        if (mMapController == null){
            BusinessLog.warn(TAG, "getMapViewLeftTop", "mMapController is null, map may be released");
            return new Point(0,0);
        }
        Point point = mMapController.getMapViewLeftTop(mEngineId);
        BusinessLog.info(TAG, "getMapViewLeftTop", "point:" + point.x + "," + point.y);
        return point;
    }

    public String getPageId() {
        return this.mPageId;
    }

    /**
     * Turns the controller's boolean into 1 or 0. A released map also returns 0, the same as
     * traffic off.
     */
    public int getTrafficState() {
        BusinessLog.info(TAG, "getTrafficState","");
        if (mMapController == null){
            BusinessLog.warn(TAG, "getTrafficState", "mMapController is null, map may be released");
            return 0;
        }
        return this.mMapController.getTrafficState(mEngineId) ? 1 : 0;
    }

    /**
     * The cast truncates the controller's float level, so 15.8 is returned as 15.
     * setMapLevel(float) and setZoomLevel accept fractional levels, so reading a level back can
     * lose precision.
     */
    public int getZoomLevel() {
        if (mMapController == null){
            BusinessLog.warn(TAG, "getZoomLevel", "mMapController is null, map may be released");
            return 0;
        }
        int zoomLevel = (int) mMapController.getZoomLevel(this.mEngineId);
        BusinessLog.info(TAG, "getZoomLevel","zoomLevel:" + zoomLevel);
        return zoomLevel;
    }

    /**
     * The order matters. loadMap must come before getMapEngineID, and the engine id must be known
     * before the page id, page manager, texture loader and helpers are built, because each is
     * keyed by it. Unlike initSMap, the page opens synchronously here.
     */
    public void init(Activity activity) {
        mIsMainMap = true;
        mNewAMapManager = new NewAMapManager(activity, this, mIsMainMap);
        mNewAMapManager.loadMap();
        mNewAMapManager.setMapLoaderListener(() -> {
            CustomOverlayManager.getInstance().setSCTXNaviViewInitFinish();
        });
        mEngineId = mNewAMapManager.getMapEngineID();
        mPageId = this.createPageId();
        mCynetiaVMapManager = new CynetiaVMapPageManager(mPageId);
        mCynetiaVMapManager.openPage(mEngineId, DEFAULT_SCENE_TYPE,DEFAULT_PAGE_TYPE,mIsMainMap);
        VMapBusinessManager.enableAutomaticGetLocation(true);
        mVMapTextureLoader = new NoOpVMapTextureLoader();
        VMapTextureLoaderManager.get(mEngineId).addLoader(mVMapTextureLoader);
        // Registers this view with the map manager as the main map for this engine id; releaseMap
        // removes it by the same id.
        CynetiaMapManager.getInstance().addMapView(mEngineId, this, mIsMainMap);
        mMapController = AMapController.getInstance();
        this.mAMapControllerHelper = new SctxCameraFitter(mMapController, mEngineId);
        this.mAMapEventHelper = new SctxMapEventForwarder(mEngineId, mMapController, mCynetiaVMapManager);
        // Only the main map gets a navigation session. It is created after the page is open, and
        // init on it runs last, after the manager records this engine as the main map.
        mCynetiaNavi = new CynetiaNavi(mEngineId, mNewAMapManager.getActivityId());
        CynetiaMapManager.getInstance().setMainMapEngineId(this.mEngineId);
        mCynetiaNavi.init(DEFAULT_SCENE_TYPE, DEFAULT_PAGE_TYPE, DEFAULT_PAGE_MODE, mPageId);
    }

    /**
     * Same setup as init, but with no CynetiaNavi and no main-engine registration. openPage is
     * deferred through post, so the callback runs later on the UI thread and only if releaseMap
     * has not run first.
     */
    public void initSMap(Activity activity, IVMapOpenCallback callback) {
        mIsMainMap = false;
        mNewAMapManager = new NewAMapManager(activity, this, mIsMainMap);
        mNewAMapManager.loadMap();
        mNewAMapManager.setMapLoaderListener(() -> {
            CustomOverlayManager.getInstance().setSCTXNaviViewInitFinish();
        });
        mEngineId = mNewAMapManager.getMapEngineID();
        mPageId = this.createPageId();
        mCynetiaVMapManager = new CynetiaVMapPageManager(mPageId);
        mVMapTextureLoader = new NoOpVMapTextureLoader();
        VMapTextureLoaderManager.get(mEngineId).addLoader(mVMapTextureLoader);
        mMapController = AMapController.getInstance();
        mAMapEventHelper = new SctxMapEventForwarder(mEngineId, mMapController, mCynetiaVMapManager);
        mAMapControllerHelper = new SctxCameraFitter(mMapController, mEngineId);
        VMapBusinessManager.enableAutomaticGetLocation(true);
        CynetiaMapManager.getInstance().addMapView(mEngineId, this, mIsMainMap);
        post(() -> this.openVMap(callback));
    }

    /**
     * true locks the angle through lockMapAngle with a second argument of false; false unlocks it.
     * lockMapCameraDegree follows the same pattern.
     */
    public void lockMapAngle(boolean lockFlag) {
        BusinessLog.info(TAG, "lockMapAngle","isLocked:" + lockFlag);
        if (mMapController == null){
            BusinessLog.warn(TAG, "lockMapAngle", "mMapController is null, map may be released");
            return;
        }
        if (lockFlag) {
            mMapController.lockMapAngle(mEngineId, false);
        } else {
            mMapController.unlockMapAngle(mEngineId);
        }
    }

    public void lockMapCameraDegree(boolean lockFlag) {
        BusinessLog.info(TAG, "lockMapCameraDegree", "isLocked:" + lockFlag);
        if (mMapController == null){
            BusinessLog.warn(TAG, "lockMapCameraDegree", "mMapController is null, map may be released");
            return;
        }
        if (lockFlag) {
            mMapController.lockMapCameraDegree(mEngineId, false);
        } else {
            mMapController.unlockMapCameraDegree(mEngineId);
        }
    }

    /**
     * Builds bounds from every element of jsonArray, each read as "lon" and "lat". Missing keys
     * make optDouble return NaN. The controller helper then fits those bounds inside the insets
     * for the current map width and height. Note that fitBoundsOf takes left, right, top, bottom,
     * not the parameter order of this method.
     */
    public void mapPreviewLocations(int topInset, int leftInset, int rightInset, int bottomInset, int duration, JSONArray jsonArray) {
        BusinessLog.info(TAG, "mapPreviewLocations", "top:" + topInset + ",left:" + leftInset + ",right:" + rightInset + ",bottom:" + bottomInset + ",animation:" + duration + ",locationsDatas:" + jsonArray);
        if(mAMapControllerHelper == null || mCynetiaVMapManager == null) {
            BusinessLog.warn(TAG, "mapPreviewLocations", "helper or manager is null, map may be released");
            return;
        }
        Pair<Float, Point> result = null;
        // Any exception while parsing or fitting is logged and leaves result null, so no animation
        // is added. This covers a null jsonArray or a non-object element.
        try {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject loc = jsonArray.getJSONObject(i);
                double lon = loc.optDouble("lon");
                double lat = loc.optDouble("lat");
                boundsBuilder.include(new LatLng(lat, lon, true));
            }
            result = mAMapControllerHelper.fitBoundsOf(leftInset, rightInset, topInset, bottomInset, boundsBuilder.build(),
                    mAMapControllerHelper.controller.getMapWidthByEngineId(mAMapControllerHelper.engineId),
                    mAMapControllerHelper.controller.getMapHeightByEngineId(mAMapControllerHelper.engineId));
        } catch (Exception e) {
            SExceptionLog.e("AMapControllerHelper", "AMapControllerHelper-mapPreviewLocations", e);
        }
        if (result != null) {
            // intValue truncates the fitted level, so 14.7 animates to level 14. The fitted center
            // is a pixel point, converted back to lon/lat with the same third argument used
            // elsewhere.
            int zoomLevel = result.first.intValue();
            int centerX = result.second.x;
            int centerY = result.second.y;
            BusinessLog.info(TAG,"mapPreviewLocations", "zoomLevel:" + zoomLevel + ",centerX:" + centerX + ",centerY:" + centerY);
            double[] centerLonLat = GLMapUtil.pixelToLonLat(centerX, centerY, 20);
            MapSceneObjDef.AnimationGroupInfo info = new MapSceneObjDef.AnimationGroupInfo();
            info.maplevel = zoomLevel;
            MapSceneObjDef.PointCoord coord = new MapSceneObjDef.PointCoord();
            coord.lon = centerLonLat[0];
            coord.lat = centerLonLat[1];
            info.mapCenter = coord;
            info.duration = duration;
            // Adds one group animation to this page through the kCXXBundleVmap bundle. It carries
            // level, center and duration together, so zoom and pan run as a single animation.
            VMapSceneWrapper.getInstance(mEngineId, MapSceneObjDef.BundleToken.kCXXBundleVmap)
                    .setAddGroupAnimation(mCynetiaVMapManager.pageName, info);
        }
    }

    /**
     * Always returns the same fixed string, whatever the map state.
     */
    public String mapContentApprovalNumber() {
        return "GS (2023)551号 | GS (2023)2175号";
    }

    /**
     * Passes command 96 with an empty argument to the navigation session. A secondary or released
     * map has none, so the call does nothing there.
     */
    public void rebuild() {
        BusinessLog.info(TAG, "rebuild","engineID:" + mEngineId);
        if (mCynetiaNavi != null){
            mCynetiaNavi.sendCommand(96, "");
        }
    }

    /**
     * The flag is set first, so a runnable posted by initSMap that has not yet run will skip
     * openPage.
     */
    public void releaseMap() {
        this.mIsReleased = true;
        BusinessLog.info(TAG, "releaseMap", "");

        // Only the main map owns a CynetiaNavi; initSMap never creates one. Passing null means
        // no follow-up runs after the scene is destroyed.
        if(mIsMainMap && mCynetiaNavi != null){
            mCynetiaNavi.destroyScene(null);
        }
        // 清理C++资源
        if (mCynetiaVMapManager != null){
            // The texture loader is removed before the page is destroyed, using the same engine id
            // and loader instance that init or initSMap added.
            VMapTextureLoaderManager.get(mEngineId).removeLoader(mVMapTextureLoader);
            BusinessLog.info("CynetiaVMapManager", "destroy", "engineID:" + mEngineId);
            VMapLocalService.get(IVMapPageLifeManagerEx.class).destroy(mEngineId, mCynetiaVMapManager.pageName, false);
        }
        if (mNewAMapManager != null){
            mNewAMapManager.release();
        }
        // Removes the view by its engine id. mEngineId and mPageId are not cleared, so getEngineId
        // and getPageId still return the old values afterwards.
        CynetiaMapManager.getInstance().removeMapView(mEngineId);
        // Nulling these fields is what every public method checks, so calls made after release log
        // a warning and return a default instead of reaching torn-down native objects.
        mCynetiaNavi = null;
        mCynetiaVMapManager = null;
        mNewAMapManager = null;
        mAMapControllerHelper = null;
        mMapController = null;
        mAMapEventHelper = null;
        mVMapTextureLoader = null;
    }

    /**
     * Calls the same controller method as finishAllAnimations, so the two behave identically.
     */
    public void removeAllAnimations() {
        BusinessLog.info(TAG, "removeAllAnimations", "");
        if (mMapController == null){
            BusinessLog.warn(TAG, "removeAllAnimations", "mMapController is null, map may be released");
            return;
        }
        mMapController.finishAllAnimations(this.mEngineId);
    }

    public void removeEventListener(String eventType) {
        BusinessLog.info(TAG, "removeEventListener","eventType:" + eventType);
        if (mAMapEventHelper == null){
            BusinessLog.warn(TAG, "removeEventListener", "mAMapEventHelper is null, map may be released");
            return;
        }
        mAMapEventHelper.eventListeners.remove(eventType);
    }

    public void renderPause() {
        BusinessLog.info(TAG, "renderPause", "");
        if (mMapController == null){
            BusinessLog.warn(TAG, "renderPause", "mMapController is null, map may be released");
            return;
        }
        mMapController.renderPause(mEngineId);
    }

    public void renderResume() {
        BusinessLog.info(TAG, "renderResume", "");
        if (mMapController == null){
            BusinessLog.warn(TAG, "renderResume", "mMapController is null, map may be released");
            return;
        }
        mMapController.renderResume(mEngineId);
    }

    /**
     * Coordinates equal to 0.0 are only logged as an error; the preview still runs. The two points
     * are wrapped as a two-element JSON array. The insets arrive here as left, top, right, bottom
     * and are passed on in mapPreviewLocations' order of top, left, right, bottom.
     */
    public void routePreview(double startLon, double startLat, double endLon, double endLat, int leftInset, int topInset, int rightInset, int bottomInset, int duration) {
        BusinessLog.info(TAG, "routePreview","lon1:" + startLon + ",lat1:" + startLat + ",lon2:" + endLon + ",lat2:" + endLat + ",leftOffSet:" + leftInset + ",topOffSet:" + topInset + ",rightOffSet:" + rightInset + ",bottomOffSet:" + bottomInset + ",animationTime:" + duration);
        if (startLon == 0.0 || startLat == 0.0 || endLon == 0.0 || endLat == 0.0){
            BusinessLog.error(TAG, "routePreview", "invalid lon or lat", "lon1:" + startLon + ",lat1:" + startLat + ",lon2:" + endLon + ",lat2:" + endLat);
        }
        if(mAMapControllerHelper == null || mCynetiaVMapManager == null) {
            BusinessLog.warn(TAG, "routePreview", "helper or manager is null, map may be released");
            return;
        }
        JSONArray arr = new JSONArray();
        try {
            arr.put(new JSONObject().put("lon", startLon).put("lat", startLat))
                    .put(new JSONObject().put("lon", endLon).put("lat", endLat));
            this.mapPreviewLocations(topInset, leftInset, rightInset, bottomInset, duration, arr);
        } catch (Exception e) {
            SExceptionLog.e(TAG, "routePreview", e);
        }
    }

    public void screenShotToFile(ICynetiaScreenShotCallback callback) {
        BusinessLog.info(TAG, "screenShotToFile","engineID:" + mEngineId);
        if (mNewAMapManager != null){
            mNewAMapManager.screenShotToFile(callback);
        }
    }

    /**
     * The controller returns a map pixel point for the screen position, which is then converted to
     * {lon, lat}. After release it returns {0.0, 0.0}.
     */
    public double[] screenToLonLat(int screenX, int screenY) {
        if (mMapController == null){
            BusinessLog.warn(TAG, "screenToLonLat", "mMapController is null, map may be released");
            return new double[]{0.0, 0.0};
        }
        Point p = mMapController.screenToLonLat(mEngineId, screenX, screenY);
        double[] lonlat = GLMapUtil.pixelToLonLat(p.x, p.y, 20);
        BusinessLog.info(TAG, "screenToLonLat","x:" + screenX + ",y:" + screenY + "| lon:" + lonlat[0] + ",lat:" + lonlat[1]);
        return lonlat;
    }

    public void setGestureCenterType(int centerType) {
        BusinessLog.info(TAG, "setGestureCenterType", "engineID:" + mEngineId + ",centerType:" + centerType);
        // Only 0 and 1 are accepted; any other value is logged and ignored before the page is
        // touched.
        if(centerType < 0 || centerType > 1) {
            BusinessLog.warn(TAG, "setGestureCenterType", "centerType:" + centerType + " is invalid.");
            return;
        }
        if (mCynetiaVMapManager != null){
            VMapSceneWrapper.getInstance(mEngineId, MapSceneObjDef.BundleToken.kANDBundleMain)
                    .setGestureCenterType(mCynetiaVMapManager.pageName, centerType);
        }
    }

    public void setMapAngle(float angle) {
        BusinessLog.info(TAG, "setMapAngle","angle:" + angle);
        if(mMapController == null) {
            BusinessLog.warn(TAG, "setMapAngle", "mMapController is null, map may be released");
            return;
        }
        this.mMapController.setMapAngle(mEngineId, angle);
    }

    public void setMapCenterBylonlat(double lon, double lat) {
        BusinessLog.info(TAG, "setMapCenterBylonlat","lon:" + lon + ",lat:" + lat);
        if (mMapController == null){
            BusinessLog.warn(TAG, "setMapCenterBylonlat", "mMapController is null, map may be released");
            return;
        }
        mMapController.setMapCenterBylonlat(mEngineId, lon, lat);
    }

    public void setMapCenterScreen(int x, int y, int screenX, int screenY) {
        BusinessLog.info(TAG, "setMapCenterScreen", "geox:" + x + ",geoy:" + y + ",screenx:" + screenX + ",screeny:" + screenY);
        if (mMapController == null){
            BusinessLog.warn(TAG, "setMapCenterScreen", "mMapController is null, map may be released");
            return;
        }
        mMapController.setMapCenterScreen(mEngineId, x, y, screenX, screenY);
    }

    /**
     * The parameter type picks the overload. An int literal comes here and returns nothing, while
     * a float goes to the boolean-returning version below.
     */
    public void setMapLevel(int level) {
        BusinessLog.info(TAG, "setMapLevel","level:" + level);
        if(mMapController == null) {
            BusinessLog.warn(TAG, "setMapLevel", "mMapController is null, map may be released");
            return;
        }
        this.mMapController.setMapLevel(mEngineId, level);
    }

    public boolean setMapLevel(float zoomLevel) {
        BusinessLog.info(TAG, "setMapLevel","zoomer:" + zoomLevel);
        if (mMapController == null){
            BusinessLog.warn(TAG, "setMapLevel", "mMapController is null, map may be released");
            return false;
        }
        return mMapController.setMapLevel(mEngineId, zoomLevel);
    }

    public boolean setMapMaxLevel(float MaxLevel) {
        BusinessLog.info(TAG, "setMapMaxLevel", "zoomer:" + MaxLevel);
        if (mMapController == null){
            BusinessLog.warn(TAG, "setMapMaxLevel", "mMapController is null, map may be released");
            return false;
        }
        return mMapController.setMapMaxLevel(mEngineId, MaxLevel);
    }


    public boolean setMapMinLevel(float minLevel) {
        BusinessLog.info(TAG, "setMapMinLevel","zoomer:" + minLevel);
        if (mMapController == null){
            BusinessLog.warn(TAG, "setMapMinLevel", "mMapController is null, map may be released");
            return false;
        }
        return mMapController.setMapMinLevel(mEngineId, minLevel);
    }

    public void setMapViewLeftTop(int screenX, int screenY) {
        BusinessLog.info(TAG, "setMapViewLeftTop", LabelValueConcat.concat("left:", screenX, ",top:", screenY));
        if (mMapController == null){
            BusinessLog.warn(TAG, "setMapViewLeftTop", "mMapController is null, map may be released");
            return;
        }
        mMapController.setMapViewLeftTop(mEngineId, screenX, screenY);
    }

    public void setPointToCenter(int screenX, int screenY) {
        BusinessLog.info(TAG, "setPointToCenter", LabelValueConcat.concat("x:", screenX, ",y:", screenY));
        if (mMapController == null){
            BusinessLog.warn(TAG, "setPointToCenter", "mMapController is null, map may be released");
            return;
        }
        mMapController.setPointToCenter(mEngineId, screenX, screenY);
    }

    /**
     * Does nothing if the page manager is null, as it is after release. Otherwise it wraps the
     * listener and registers it with the event center for this engine.
     */
    public void setCynetiaMapTrafficOnOffChangeListener(CynetiaMapTrafficOnOffChangeListener listener) {
        if (mCynetiaVMapManager != null){
            IVMapTrafficOnOffChangeListener interntraficOnOffListener = listener::onTrafficOnOffChange;
            VMapDslEventCenter.getInstance(mEngineId).registerListener(interntraficOnOffListener);
        }
    }

    public void setTrafficState(boolean isTrafficOn) {
        BusinessLog.info(TAG, "setTrafficState","isTrafficOn:" + isTrafficOn);
        if (mMapController == null){
            BusinessLog.warn(TAG, "setTrafficState", "mMapController is null, map may be released");
            return;
        }
        this.mMapController.setTrafficState(this.mEngineId, isTrafficOn);
    }

    /**
     * Makes the same controller call as setMapLevel(float) but drops its boolean result.
     */
    public void setZoomLevel(float zoomLevel) {
        BusinessLog.info(TAG, "setZoomLevel", "level:" + zoomLevel);
        if (mMapController == null){
            BusinessLog.warn(TAG, "setZoomLevel", "mMapController is null, map may be released");
            return;
        }
        mMapController.setMapLevel(mEngineId, zoomLevel);
    }

    public void showLabel(boolean isShow) {
        BusinessLog.info(TAG, "showLabel", "flag:" + isShow);
        if (mMapController == null){
            BusinessLog.warn(TAG, "showLabel", "mMapController is null, map may be released");
            return;
        }
        mMapController.showLabel(mEngineId, isShow);
    }

    /**
     * Path rewriting happens only when the DSL is non-empty and contains "layers"; otherwise it is
     * passed to updateDsl unchanged. A null DSL is passed as null.
     */
    public void updateMapDsl(String dsl) {
        BusinessLog.info(TAG, "updateMapDsl","engineID:" + mEngineId + ",dsl:" + dsl);
        if (mCynetiaVMapManager != null){
            BusinessLog.info("CynetiaVMapManager", "updateMapDsl", "engineID:" + mEngineId + ",dsl:" + dsl);
            if (!TextUtils.isEmpty(dsl) && dsl.contains("layers")) {
                PathUrlResolver pathResolver = PathUrlResolver.Holder.INSTANCE;
                // Replace every "path://" reference in the DSL with its resolved form
                if (!TextUtils.isEmpty(dsl) && dsl.contains("path://")) {
                    // All matches are collected before any replacement, so rewriting the string
                    // does not disturb the matcher. A reference that appears twice is added twice;
                    // the first replace swaps every copy of it, so the second changes nothing
                    // unless the resolved text contains the original.
                    ArrayList<String> paths = new ArrayList<>();
                    Matcher matcher = pathResolver.pattern.matcher(dsl);
                    while (matcher.find()) {
                        paths.add(matcher.group(0));
                    }
                    for (String path : paths) {
                        dsl = dsl.replace(path, PathUrlResolver.resolve(path));
                    }
                }
                BusinessLog.debug("CynetiaVMapManager", "updateMapDsl", "newDsl:" + dsl);
            }
            // The DSL is written through the kANDBundleAmapHome bundle for this engine and page,
            // whether or not any paths were rewritten.
            VMapLocalService.get(IVMapDslManagerEx.class)
                    .updateDsl(MapSceneObjDef.BundleToken.kANDBundleAmapHome, mEngineId, mCynetiaVMapManager.pageName, dsl);
        }
    }

    /**
     * Steps the zoom through the controller with no explicit level; zoomOut is its counterpart.
     */
    public void zoomIn() {
        BusinessLog.info(TAG, "zoomIn", "");
        if(mMapController == null) {
            BusinessLog.warn(TAG, "zoomIn", "mMapController is null, map may be released");
            return;
        }
        this.mMapController.zoomIn(mEngineId);
    }

    public void zoomOut() {
        BusinessLog.info(TAG, "zoomOut","");
        if (mMapController == null){
            BusinessLog.warn(TAG, "zoomOut", "mMapController is null, map may be released");
            return;
        }
        mMapController.zoomOut(mEngineId);
    }
}
