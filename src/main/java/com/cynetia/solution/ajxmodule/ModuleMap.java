/*
 * Exposes map-view operations to AJX script code. Each annotated method looks up a map view by id
 * through the CynetiaMapManager singleton and forwards the call, converting JSON options and
 * standard units to pixels where needed. Synchronous getters return primitives or two-element
 * Object arrays, so script receives plain values. Script event listeners are tracked in two maps:
 * one routes notifications back by event name, and the other lets every registration be detached
 * when the module is destroyed. The lane-level locate and render switches bypass the map view and
 * go straight to ModuleService configuration and commands.
 */
package com.cynetia.solution.ajxmodule;

import android.graphics.Point;
import android.util.Pair;

import com.amap.api.services.support.BusinessLogUtils;
import com.amap.api.services.support.CynetiaVMapResourceManager;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.jni.startup.lite.ModuleService;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.cynetia.navisdk.interfaces.ICynetiaScreenShotCallback;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.FileUtils;
import com.cynetia.solution.map.CynetiaMapManager;
import com.cynetia.solution.map.CynetiaMapView;
import com.cynetia.solution.map.interfaces.CynetiaMapEventListener;
import com.cynetia.solution.map.interfaces.CynetiaMapTrafficOnOffChangeListener;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图模块
 */
@AjxModule(value = ModuleMap.MODULE_NAME)
public class ModuleMap extends AbstractModule {

    public static final String MODULE_NAME = "cynetia.mapView";

    /**
     * Keyed by event name alone, so a later addEventListener for the same event on any map
     * replaces the callback that every notification for that event reaches.
     */
    private final Map<String, JsFunctionCallback> mEventListenerMap = new HashMap<>();

    /**
     * Records each registration as a (mapId, event) pair under the key event + mapId. For example,
     * "click" on map 3 is stored as "click3", so onModuleDestroy can detach the listener from the
     * right map view.
     */
    private final Map<String, Pair<Integer, String>> mMapEventListenerMap = new HashMap<>();

    public ModuleMap(IAjxContext ajxContext) {
        super(ajxContext);
    }

    /**
     * Called from map-view listeners at notification time. It looks up the current script callback
     * for the event and passes the argument through unchanged. Events with no callback, such as
     * after removeEventListener, are dropped silently.
     */
    private void notifyEventListener(String event, String arg) {
        JsFunctionCallback callback = mEventListenerMap.get(event);
        if (callback != null) {
            callback.callback(arg);
        }
    }

    @AjxMethod(value = "addEventListener")
    public void addEventListener(int mapId, String event, final JsFunctionCallback callback) {
        mEventListenerMap.put(event, callback);
        // The native listener holds no reference to the script callback and resolves it through
        // notifyEventListener on each event, so a replaced or removed callback takes effect at
        // once.
        CynetiaMapEventListener eventListener = (e, a) -> notifyEventListener(e, a);
        mMapEventListenerMap.put(event + mapId, new Pair<>(mapId, event));
        // Registered on the view only after both maps are updated, so an event fired immediately
        // already finds its callback and its removal record.
        CynetiaMapManager.getInstance().getMapView(mapId).addEventListener(event, eventListener);
    }

    @AjxMethod(value = "animateTo")
    public void animateTo(int mapId, double lon, double lat, int x, int y) {
        CynetiaMapManager.getInstance().getMapView(mapId).animateTo(lon,lat, x, y);
    }

    @AjxMethod(value = "clearAllVmapLayers")
    public void clearAllVmapLayers(int mapId) {
        // Unlike most methods here, this one checks for a missing map view and does nothing in
        // that case.
        CynetiaMapView mapView = CynetiaMapManager.getInstance().getMapView(mapId);
        if (mapView != null) {
            mapView.clearAllLayers();
        }
    }

    @AjxMethod(value = "clearScreenShotForMap")
    public void clearScreenShotForMap() {
        // getExternalFilesDir returns null when shared storage is unavailable, and in that case
        // nothing is deleted.
        File file = AMapAppGlobal.getApplication().getExternalFilesDir("autonavi");
        if (file == null) {
            return;
        }
        File mSavedImagesDirectory = new File(file.getAbsolutePath(), "saved_images/");
        if (mSavedImagesDirectory.exists()) {
            // Deletion failures are swallowed, so script gets no signal about whether the
            // directory is gone.
            try {
                FileUtils.deleteFile(mSavedImagesDirectory);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 关闭车道级定位
     */
    @AjxMethod(value = "closeLaneLevelLocate")
    public void closeLaneLevelLocate() {
        // Writes "0" to config key 521; openLaneLevelLocate writes "1" to the same key, so the two
        // methods toggle one setting.
        ModuleService.setConfig(AdapterEnv.getActivityId(), -1, 521, "0", true);
    }

    @AjxMethod(value = "closeLaneLevelRender")
    public void closeLaneLevelRender() {
        BusinessLogUtils.log("LaneLevelAndRTK", "LaneLevelManager", "\u5173\u95ed\u8f66\u9053\u7ea7\u522b\u6e32\u67d3");
        // Writes isLaneNaviEnable 0 to key 1524 with the final flag true, whereas
        // openLaneLevelRender writes 1 with false.
        ModuleService.setConfig(AdapterEnv.getActivityId(), -1, 1524, "{\"isLaneNaviEnable\":0}", true);
        BusinessLogUtils.log("LaneLevelAndRTK", "LaneLevelManager", "sendUpdateViewInfoCommandCloseNavi()");
        // This command 86 payload matches the one in openLaneLevelRender except that
        // isEnableLaneNavi is false here.
        ModuleService.sendCommand(AdapterEnv.getActivityId(), AdapterEnv.getSceneId(), 86,
                "{\"isEnableLaneNavi\":false,\"isHDLocationSwitchOpen\":true,\"token\":10200,\"isDistanceCameraOpen\":true,\"carPitch\":10,\"carZOffset\":0.8,\"isLowPerformancePhone\":false,\"isLaneWayShow\":true,\"isEnableLunarexploration\":true,\"switchMode\":1}");
    }

    @AjxMethod(value = "finishAllAnimations")
    public void finishAllAnimations(int mapId) {
        CynetiaMapManager.getInstance().getMapView(mapId).finishAllAnimations();
    }

    @AjxMethod(value = "getDsl", invokeMode = "sync")
    public Object getDsl(int mapId, String key) {
        return CynetiaMapManager.getInstance().getMapView(mapId).getMapDsl();
    }

    @AjxMethod(value = "getMapCenter", invokeMode = "sync")
    public Object[] getMapCenter(int mapId) {
        // Boxes the first two elements of the view's center array into the Object array returned
        // to script.
        double[]  result= CynetiaMapManager.getInstance().getMapView(mapId).getMapCenter();
        return new Object[] {
                result[0], result[1]
        };

    }

    @AjxMethod(value = "getMapViewLeftTop", invokeMode = "sync")
    public Object[] getMapViewLeftTop(int mapId) {
        Point result = CynetiaMapManager.getInstance().getMapView(mapId).getMapViewLeftTop();
        return new Object[] {
                result.x, result.y
        };
    }

    @AjxMethod(value = "getTrafficState", invokeMode = "sync")
    public int getTrafficState(int mapId) {
        return CynetiaMapManager.getInstance().getMapView(mapId).getTrafficState();
    }

    @AjxMethod(value = "getZoomLevel", invokeMode = "sync")
    public int getZoomLevel(int mapId) {
        // Truncates the view's zoom level toward zero, so 15.8 is returned as 15, even though
        // setZoomLevel accepts a float.
        return (int) (CynetiaMapManager.getInstance().getMapView(mapId).getZoomLevel());
    }

    /**
     * 动态调节地图角度功能锁定
     */
    @AjxMethod(value = "lockMapAngle")
    public void lockMapAngle(int mapId, int isLock) {
        // Only 1 locks; any other value, including 0, unlocks.
        CynetiaMapManager.getInstance().getMapView(mapId).lockMapAngle(isLock == 1);
    }

    /**
     * 地图视角锁定
     */
    @AjxMethod(value = "lockMapCameraDegree")
    public void lockMapCameraDegree(int mapId, int isLock) {
        // Uses the same 1-means-true convention as lockMapAngle.
        CynetiaMapManager.getInstance().getMapView(mapId).lockMapCameraDegree(isLock == 1);
    }

    @AjxMethod(value = "mapContentApprovalNumber", invokeMode = "sync")
    public Object mapContentApprovalNumber() {
        // Always reads from the main map view, since no map id is taken.
        return CynetiaMapManager.getInstance().getMainMapView().mapContentApprovalNumber();
    }

    @AjxMethod(value = "mapPreviewLocations")
    public void mapPreviewLocations(int mapId, String json) {

        try {
            JSONObject options = new JSONObject(json);
            // Each margin is given in standard units and converted to pixels, with a missing key
            // giving 0. The float result is truncated, so 12.7 px becomes 12.
            int rightOffSet = (int) DimensionUtils.standardUnitToPixelPrecise((float) options.optDouble("right", 0.0));
            int leftOffSet = (int) DimensionUtils.standardUnitToPixelPrecise((float) options.optDouble("left", 0.0));
            int topOffSet = (int) DimensionUtils.standardUnitToPixelPrecise((float) options.optDouble("top", 0.0));
            int bottomOffSet = (int) DimensionUtils.standardUnitToPixelPrecise((float) options.optDouble("bottom", 0.0));
            // An animate value that is absent or 0 yields an animation time of 1; any other value
            // yields 300.
            int animationTime = options.optInt("animate") == 0 ? 1 : 300;
            // optJSONArray gives null when the key is missing or is not an array, and that null is
            // passed on as is.
            JSONArray locations = options.optJSONArray("locations");
            // The margins go in top, left, right, bottom order, unlike routePreview, which passes
            // left, top, right, bottom.
            CynetiaMapManager.getInstance().getMapView(mapId).mapPreviewLocations( topOffSet, leftOffSet, rightOffSet, bottomOffSet, animationTime, locations);

        } catch (Exception e) {
            // Malformed JSON or any failure in the view call is logged and swallowed, and script
            // is not told.
            SExceptionLog.e("ModuleMap", "mapPreviewLocations", e);
        }
    }

    @Override
    public void onModuleDestroy() {
        // Walks every recorded (mapId, event) pair so each listener is detached from the view it
        // was added to; both maps are cleared afterwards.
        for (Pair<Integer, String> pair: mMapEventListenerMap.values()) {
            CynetiaMapManager.getInstance().getMapView(pair.first).removeEventListener(pair.second);
        }
        mEventListenerMap.clear();
        mMapEventListenerMap.clear();
    }

    /**
     * 开启车道级定位
     */
    @AjxMethod(value = "openLaneLevelLocate")
    public void openLaneLevelLocate() {
        BusinessLogUtils.log("LaneLevelAndRTK", "LaneLevelManager", "\u5f00\u542f\u8f66\u9053\u7ea7\u522b\u5b9a\u4f4d");
        ModuleService.setConfig(AdapterEnv.getActivityId(), -1, 521, "1", true);
    }

    @AjxMethod(value = "openLaneLevelRender")
    public void openLaneLevelRender() {
        BusinessLogUtils.log("LaneLevelAndRTK", "LaneLevelManager", "\u5f00\u542f\u8f66\u9053\u7ea7\u522b\u6e32\u67d3");
        ModuleService.setConfig(AdapterEnv.getActivityId(), -1, 1524, "{\"isLaneNaviEnable\":1}", false);
        BusinessLogUtils.log("LaneLevelAndRTK", "LaneLevelManager", "sendUpdateViewInfoCommandOpenNavi()");
        ModuleService.sendCommand(AdapterEnv.getActivityId(), AdapterEnv.getSceneId(), 86,
                "{\"token\":10200,\"isEnableLaneNavi\":true,\"isHDLocationSwitchOpen\":true,\"isDistanceCameraOpen\":true,\"carPitch\":10,\"carZOffset\":0.8,\"isLowPerformancePhone\":false,\"isLaneWayShow\":true,\"isEnableLunarexploration\":true,\"switchMode\":1}");
    }

    @AjxMethod(value = "removeAllAnimations")
    public void removeAllAnimations(int mapId) {
        CynetiaMapManager.getInstance().getMapView(mapId).removeAllAnimations();
    }

    @AjxMethod(value = "removeEventListener")
    public void removeEventListener(int mapId, final String event, final JsFunctionCallback callback) {
        // Detaches the view's listener, then drops both the removal record and the callback. The
        // callback is keyed by event only, so notifications for this event from other maps also
        // stop reaching script.
        CynetiaMapManager.getInstance().getMapView(mapId).removeEventListener(event);
        mMapEventListenerMap.remove(event + mapId);
        mEventListenerMap.remove(event);
    }

    @AjxMethod(value = "routePreview")
    public void routePreview(int mapId, String json) {

        try {
            JSONObject options = new JSONObject(json);
            int leftOffSet = (int) DimensionUtils.standardUnitToPixelPrecise((float) options.optDouble("leftOffSet", 0));
            int topOffSet = (int) DimensionUtils.standardUnitToPixelPrecise((float) options.optDouble("topOffSet",0));
            int rightOffSet = (int) DimensionUtils.standardUnitToPixelPrecise((float) options.optDouble("rightOffSet", 0));
            int bottomOffSet = (int) DimensionUtils.standardUnitToPixelPrecise((float) options.optDouble("bottomOffSet", 0));
            int animationTime = 0;
            // The animationTime value is used only when isAnimation is exactly 1. For example,
            // {isAnimation:0, animationTime:500} still passes 0.
            int isAnimation = options.optInt("isAnimation", 0);
            if(isAnimation == 1){
                animationTime = options.optInt("animationTime", 0);
            }
            // Any missing coordinate defaults to 0.
            double lon1 = options.optDouble("lon1", 0);
            double lat1 = options.optDouble("lat1", 0);
            double lon2 = options.optDouble("lon2", 0);
            double lat2 = options.optDouble("lat2", 0);

            // The two coordinate pairs come first, then the offsets in left, top, right, bottom
            // order.
            CynetiaMapManager.getInstance().getMapView(mapId).routePreview(lon1,lat1,lon2,lat2,leftOffSet, topOffSet, rightOffSet, bottomOffSet,animationTime);
        } catch (Exception e) {
            SExceptionLog.e("ModuleMap", "routePreview", e);
        }

    }

    @AjxMethod(value = "screenShotForMap")
    public void screenShotForMap(int mapId, final JsFunctionCallback callback){
        // The result arrives asynchronously: the saved file path on success, or an empty string on
        // failure. A null callback simply discards it.
        CynetiaMapManager.getInstance().getMapView(mapId).screenShotToFile(new ICynetiaScreenShotCallback() {
            @Override
            public void onScreenShotFinish(String path) {
                if (callback != null) {
                    callback.callback(path);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.callback("");
                }
            }
        });
    }

    @AjxMethod(value = "screenToLonLat", invokeMode = "sync")
    public Object[] screenToLonLat(int mapId, int screenX, int screenY) {
        // Screen coordinates are passed as given, without the standard-unit conversion that
        // setPointToCenter applies.
        double[] result = CynetiaMapManager.getInstance().getMapView(mapId).screenToLonLat(screenX, screenY);
        return new Object[]{
                result[0],
                result[1]

        };
    }

    @AjxMethod(value = "setMapAngle")
    public void setMapAngle(int mapId, float angle) {
        CynetiaMapManager.getInstance().getMapView(mapId).setMapAngle(angle);
    }

    @AjxMethod(value = "setMapCenter")
    public void setMapCenter(int mapId, double lon, double lat, int screenX, int screenY) {
        CynetiaMapManager.getInstance().getMapView(mapId).setMapCenterBylonlat(lon,lat);
    }

    @AjxMethod(value = "setMapGesture")
    public void setMapGesture(int mapId, int gesture) {
        CynetiaMapManager.getInstance().getMapView(mapId).setGestureCenterType(gesture);
    }

    @AjxMethod(value = "setMapViewLeftTop")
    public void setMapViewLeftTop(int mapId, int x, int y) {
        // x and y are passed through with no unit conversion.
        CynetiaMapManager.getInstance().getMapView(mapId).setMapViewLeftTop(x, y);
    }

    @AjxMethod(value = "setPointToCenter")
    public void setPointToCenter(int mapId, int x, int y) {
        // Converts standard units to pixels before centering, then truncates the float pixel
        // values to int.
        float dispX = DimensionUtils.standardUnitToPixel((int) x);
        float dispY = DimensionUtils.standardUnitToPixel((int) y);
        CynetiaMapManager.getInstance().getMapView(mapId).setPointToCenter((int) dispX, (int) dispY);
    }

    @AjxMethod(value = "setTrafficState")
    public void setTrafficState(int mapId, int state) {
        // Only 1 turns traffic on; any other value turns it off.
        CynetiaMapManager.getInstance().getMapView(mapId).setTrafficState(state == 1);
    }

    @AjxMethod(value = "setTrafficStateCallback")
    public void setTrafficStateCallback(int mapId, final JsFunctionCallback callback) {
        // Reports the boolean state to script as 1 or 0, the same convention that setTrafficState
        // accepts.
        CynetiaMapTrafficOnOffChangeListener listener = state -> callback.callback(state ? 1 : 0);
        CynetiaMapManager.getInstance().getMapView(mapId).setCynetiaMapTrafficOnOffChangeListener(listener);
    }

    @AjxMethod(value = "setVmapResourceInfo")
    public void setVmapResourceInfo(String json) {
        // Copies every top-level key of the JSON into the singleton's shared resourceInfoMap as a
        // string value. It overwrites entries with the same key and leaves other existing entries
        // in place.
        CynetiaVMapResourceManager manager = CynetiaVMapResourceManager.Holder.INSTANCE;
        try {
            // The raw string is logged before parsing. If parsing fails, nothing is stored and the
            // error is ignored.
            BusinessLogUtils.logData("CynetiaVMapResourceManager", "setResourceInfo", json);
            JSONObject options = new JSONObject(json);
            Iterator<String> keys = options.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                manager.resourceInfoMap.put(key, options.optString(key));
            }
        } catch (JSONException e) {
        }
    }

    @AjxMethod(value = "setZoomLevel")
    public void setZoomLevel(int mapId, float zoomLevel) {
        CynetiaMapManager.getInstance().getMapView(mapId).setZoomLevel(zoomLevel);
    }

    /**
     * 更新 dsl
     */
    @AjxMethod(value = "updateDsl")
    public void updateDsl(int mapId, String dsl) {
        CynetiaMapView mapView = CynetiaMapManager.getInstance().getMapView(mapId);
        if (mapView != null) {
            mapView.updateMapDsl(dsl);
        }
    }
}
