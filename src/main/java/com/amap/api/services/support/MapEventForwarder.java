/*
 * Forwards some map engine callbacks to listeners as JSON text. The constructor subscribes this
 * object to the AMapController and, through CynetiaVMapManager, to VMap POI clicks,
 * level-change-over, layer clicks and center-change-over for one engine. The gesture, level
 * change, motion finished, single tap, POI click and layer click handlers each look up a fixed key
 * in listenersByEvent. Each builds an object holding eventName and a params string, then calls
 * onMapEvent with the same name. onUserMapTouchEvent keeps touching current, and
 * onVMapCenterChangeOver reads it to send a synthesized gesture event; most other callbacks have
 * empty bodies.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;

import com.autonavi.ae.gmap.AMapController;
import com.autonavi.ae.gmap.gesture.GLGestureCallbackParam;
import com.autonavi.ae.gmap.glanimation.GLAnimationCallbackParam;
import com.autonavi.ae.gmap.listener.MapListener;
import com.autonavi.jni.ae.gmap.GLMapState;
import com.autonavi.jni.ae.gmap.utils.GLMapUtil;
import com.autonavi.jni.vmap.dsl.VMapLayerClickParam;
import com.autonavi.jni.vmap.dsl.listener.IVMapCenterChangeOverListener;
import com.autonavi.jni.vmap.dsl.listener.IVMapLayerClickListener;
import com.autonavi.jni.vmap.dsl.listener.IVMapLevelChangeOverListener;
import com.autonavi.jni.vmap.dsl.listener.IVMapPoiClickListener;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.solution.map.interfaces.CynetiaMapEventListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns map engine callbacks into JSON events for the CynetiaMapEventListener registered under
 * each event name in listenersByEvent. An event with no listener under its name is only logged.
 */
public class MapEventForwarder implements MapListener, IVMapPoiClickListener, IVMapLevelChangeOverListener, IVMapLayerClickListener, IVMapCenterChangeOverListener {

    /**
     * Id of the engine this forwarder was built for. It is used for the four CynetiaVMapManager
     * registrations and as the engineId in events from onVMapCenterChangeOver, whose callback
     * carries no id. The MapListener handlers put the id they are called with instead.
     */
    public final int engineId;
    /**
     * True from an ACTION_DOWN to the next ACTION_UP seen by onUserMapTouchEvent. It starts false,
     * so a center change before the first touch sends nothing.
     */
    public boolean touching = false;
    /**
     * Controller this object is added to as a MapListener. onMapLevelChange also reads the zoom
     * level from it, and onSingleTapUp uses it to convert the tap position.
     */
    public final AMapController mapController;
    /**
     * Raw map from event name to CynetiaMapEventListener. Each handler casts the value it gets,
     * so any other value type fails with a ClassCastException. Keys in use: onEngineActionGesture,
     * onMapLevelChange, onMotionFinished, onMapClick, onPoiClick, onVMapLayerClick.
     */
    public final HashMap listenersByEvent;

    /**
     * Subscription happens here, so callbacks can arrive before the caller puts any listener into
     * listenersByEvent; until a name has a listener, that event is not forwarded.
     */
    public MapEventForwarder(int engineId, AMapController mapController, CynetiaVMapManager vMapManager) {
        this.mapController = mapController;
        this.engineId = engineId;
        listenersByEvent = new HashMap();
        mapController.addMapListener(this);
        // vMapManager is only dereferenced here, so a null argument throws NullPointerException
        // after addMapListener has already added this object. The registrations below go through
        // the static CynetiaVMapManager.registerListener, not through this instance.
        vMapManager.getClass();
        // One registration per VMap listener interface: each cast picks the registerListener
        // overload, and all four calls use the same engine id.
        CynetiaVMapManager.registerListener(engineId, (IVMapPoiClickListener)this);
        CynetiaVMapManager.registerListener(this.engineId, (IVMapLevelChangeOverListener)this);
        CynetiaVMapManager.registerListener(this.engineId, (IVMapLayerClickListener)this);
        CynetiaVMapManager.registerListener(this.engineId, (IVMapCenterChangeOverListener)this);
    }

    @Override
    public final void onEngineActionGesture(int engineId, GLGestureCallbackParam param) {
        // Logged on every gesture, whether or not a listener is set. mGestureSubType appears only
        // in this log and is not forwarded.
        BusinessLogUtils.debug("AMapEventHelper", "onEngineActionGesture",
                "mGestureType:" + param.mGestureType +
                        "|mGestureState:" + param.mGestureState +
                        "|mHasInertia:" + param.mHasInertia +
                        "|mGestureSubType:" + param.mGestureSubType);
        // A key mapped to null passes containsKey but is then skipped by the null check. The cast
        // sits outside the try, so a value that is not a CynetiaMapEventListener throws
        // ClassCastException to the caller.
        if (this.listenersByEvent.containsKey("onEngineActionGesture")) {
            CynetiaMapEventListener listener = (CynetiaMapEventListener) this.listenersByEvent.get("onEngineActionGesture");
            if (listener != null) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("engineId", engineId);
                    params.put("gestureType", param.mGestureType);
                    params.put("gestureState", param.mGestureState);
                    params.put("hasInertia", param.mHasInertia);
                    JSONObject event = new JSONObject();
                    event.put("eventName", "onEngineActionGesture");
                    // params is put as its toString text, so the listener gets a string value it
                    // must parse again. For example, params holds text such as
                    // {"engineId":1,"gestureType":2,"gestureState":1,"hasInertia":false} rather
                    // than a nested object.
                    event.put("params", params.toString());
                    // The catch below also covers exceptions thrown by the listener. A failing
                    // listener is therefore logged through SExceptionLog, and the info log is
                    // skipped.
                    listener.onMapEvent("onEngineActionGesture", event.toString());
                    BusinessLogUtils.info("AMapEventHelper", "onEngineActionGesture", event.toString());
                } catch (Exception e) {
                    SExceptionLog.e("AMapEventHelper", "onEngineActionGesture", e);
                }
            }
        }
    }

    @Override
    public final void OnRenderStatisticsInfo(String info) {

    }

    @Override
    public final void afterDrawFrame(int eId, GLMapState state) {

    }


    @Override
    public final void beforeDrawFrame(int eId, GLMapState state) {

    }

    @Override
    public final void onDoubleTap(int eId, MotionEvent e) {

    }

    @Override
    public final void onEngineVisible(int eId, boolean visible) {

    }

    @Override
    public final boolean onFling(int eId, MotionEvent e, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onHorizontalMove(int eId, float dx) {

    }

    @Override
    public final void onHorizontalMoveEnd(int eId) {

    }

    @Override
    public final void onHoveBegin(int eId, MotionEvent event) {

    }

    @Override
    public final void onLongPress(int eId, MotionEvent e) {

    }

    @Override
    public final void onMapAnimationFinished(int eId, int animationId) {

    }

    @Override
    public final void onMapAnimationFinished(int eId, GLAnimationCallbackParam param) {

    }

    @Override
    public final void onMapLevelChange(int eId, boolean zoom) {
        // getZoomLevel is queried for this debug line on every call, even when no listener is
        // registered.
        BusinessLogUtils.debug("AMapEventHelper", "onMapLevelChange", "zoom:" + zoom + "| zoomLevel:" + this.mapController.getZoomLevel(eId));
        if (this.listenersByEvent.containsKey("onMapLevelChange")) {
            CynetiaMapEventListener listener = (CynetiaMapEventListener) this.listenersByEvent.get("onMapLevelChange");
            if (listener != null) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("engineId", eId);
                    // The boolean is sent as a number: zoom true gives zoomIn 1, and false gives
                    // 0.
                    params.put("zoomIn", zoom ? 1 : 0);
                    JSONObject event = new JSONObject();
                    event.put("eventName", "onMapLevelChange");
                    event.put("params", params.toString());
                    // Only JSONException is caught around this call, so a runtime exception thrown
                    // by the listener goes on to the caller, unlike in the handlers that catch
                    // Exception.
                    listener.onMapEvent("onMapLevelChange", event.toString());
                } catch (JSONException e) {
                    SExceptionLog.e("AMapEventHelper", "onMapLevelChange", e);
                }

            }
        }

    }

    @Override
    public final void onMotionFinished(int eId, int event) {
        // The log tag onMapMotionFinish differs from the onMotionFinished key the listener is
        // stored under.
        BusinessLogUtils.debug("AMapEventHelper", "onMapMotionFinish", "");
        if (this.listenersByEvent.containsKey("onMotionFinished")) {
            CynetiaMapEventListener listener = (CynetiaMapEventListener) this.listenersByEvent.get("onMotionFinished");
            if (listener != null) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("engineId", eId);
                    // The engine's int event code is forwarded unchanged under motion.
                    params.put("motion", event);
                    JSONObject format = new JSONObject();
                    format.put("eventName", "onMotionFinished");
                    format.put("params", params.toString());
                    listener.onMapEvent("onMotionFinished", format.toString());
                    BusinessLogUtils.info("AMapEventHelper", "onMapMotionFinish", format.toString());
                } catch (Exception e) {
                    SExceptionLog.e("AMapEventHelper", "onMapMotionFinish", e);
                }
            }
        }

    }

    @Override
    public final void onMapRenderCompleted(int eId) {

    }

    @Override
    public final void onMapSizeChange(int eId) {

    }

    @Override
    public final void onMapTipClear(int eId) {

    }

    @Override
    public final void onMapTipInfo(int eId, String tip) {

    }

    @Override
    public final void onMoveBegin(int eId, MotionEvent event) {

    }

    @Override
    public final void onOfflineMap(int eId, String name, int state) {

    }

    @Override
    public final void onRealCityAnimateFinish(int eId) {

    }

    @Override
    public final void onScaleRotateBegin(int eId, MotionEvent event) {

    }

    @Override
    public final void onScreenShotFinished(int eId, long result) {

    }

    @Override
    public final void onScreenShotFinished(int eId, Bitmap bitmap) {

    }

    @Override
    public final void onScreenShotFinished(int eId, String path) {

    }

    @Override
    public final void onSelectSubWayActive(int eId, byte[] data) {

    }

    @Override
    public final void onShowPress(int eId, MotionEvent e) {

    }

    @Override
    public final boolean onSingleTapUp(int eId, MotionEvent event) {
        // Raw screen pixels of the tap, logged before any conversion.
        BusinessLogUtils.debug("AMapEventHelper", "onSingleTapUp", event.getX() + "," + event.getY());
        if (this.listenersByEvent.containsKey("onMapClick")) {
            CynetiaMapEventListener listener = (CynetiaMapEventListener) this.listenersByEvent.get("onMapClick");
            if (listener != null) {
                try {
                    // The tap coordinates are truncated to int. The returned Point goes to
                    // GLMapUtil.pixelToLonLat with the fixed argument 20, and elements 0 and 1 of
                    // its result are sent as lon and lat.
                    Point point = this.mapController.screenToLonLat(eId, (int) event.getX(), (int) event.getY());
                    double[] lonLat = GLMapUtil.pixelToLonLat(point.x, point.y, 20);
                    JSONObject params = new JSONObject();
                    params.put("engineId", eId);
                    params.put("lon", lonLat[0]);
                    params.put("lat", lonLat[1]);
                    JSONObject format = new JSONObject();
                    format.put("eventName", "onMapClick");
                    format.put("params", params.toString());
                    listener.onMapEvent("onMapClick", format.toString());
                    BusinessLogUtils.info("AMapEventHelper", "onSingleTapUp", format.toString());
                } catch (Exception e) {
                    SExceptionLog.e("AMapEventHelper", "onSingleTapUp", e);
                }
            }
        }
        // Returns false on every path, whether a listener ran, failed or was absent.
        return false;
    }

    @Override
    public final void onUserMapTouchEvent(int eId, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP change touching; moves and other actions keep the current
        // value, which onVMapCenterChangeOver reads.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.touching = false;
        }
    }


    @Override
    public final void onVMapPoiClick(String poiInfo) {
        // The raw POI text is logged at info level before the listener check, so it is logged even
        // when no listener is set.
        BusinessLogUtils.info("AMapEventHelper", "onVMapPoiClick", poiInfo);
        if (this.listenersByEvent.containsKey("onPoiClick")) {
            CynetiaMapEventListener listener = (CynetiaMapEventListener) this.listenersByEvent.get("onPoiClick");
            if (listener != null) {
                try {
                    // Malformed poiInfo throws JSONException here, which is logged and nothing is
                    // sent. A missing poiName or poiID gives "" from optString.
                    JSONObject poiJson = new JSONObject(poiInfo);
                    String name = poiJson.optString("poiName");
                    String id = poiJson.optString("poiID");
                    //lon
                    double x = poiJson.optDouble("mapx");
                    //lat
                    double y = poiJson.optDouble("mapy");
                    // A missing mapx or mapy makes optDouble return NaN, and org.json's put
                    // rejects NaN with JSONException, so such a POI is logged and not forwarded.
                    // Unlike the other events, params carries no engineId.
                    JSONObject params = new JSONObject();
                    params.put("name", name);
                    params.put("id", id);
                    params.put("lon", x);
                    params.put("lat", y);
                    JSONObject format = new JSONObject();
                    format.put("eventName", "onPoiClick");
                    format.put("params", params.toString());
                    // Only JSONException is caught, so an exception from the listener reaches the
                    // caller.
                    listener.onMapEvent("onPoiClick", format.toString());
                } catch (JSONException e) {
                    SExceptionLog.e("AMapEventHelper", "onVMapPoiClick", e);
                }
            }
        }
    }


    @Override
    public final void onVMapLevelChangeOver(float newLevel) {
        // Only logged: no listener is called, and zoom level changes reach listeners through
        // onMapLevelChange.
        BusinessLogUtils.debug("AMapEventHelper", "onVMapLevelChangeOver", "newLevel:" + newLevel);


    }

    /**
     * Ignores the center text. While touching is true, it sends a synthesized
     * onEngineActionGesture event with fixed gestureType 3, gestureState 1 and hasInertia false to
     * the same listener that real gestures use, with this.engineId as the id.
     */
    @Override
    public final void onVMapCenterChangeOver(String center) {

        // only reported while the user's finger is on the map
        if (this.touching &&
                this.listenersByEvent.containsKey("onEngineActionGesture")) {
            CynetiaMapEventListener listener = (CynetiaMapEventListener) this.listenersByEvent.get("onEngineActionGesture");
            if (listener != null) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("engineId", this.engineId);
                    params.put("gestureType", 3);
                    params.put("gestureState", 1);
                    params.put("hasInertia", false);
                    JSONObject event = new JSONObject();
                    event.put("eventName", "onEngineActionGesture");
                    event.put("params", params.toString());
                    listener.onMapEvent("onEngineActionGesture", event.toString());
                    // The tag onEngineActionGesture2 tells these synthesized events apart from
                    // engine gestures in the log.
                    BusinessLogUtils.info("AMapEventHelper", "onEngineActionGesture2", event.toString());
                } catch (Exception e) {
                    SExceptionLog.e("AMapEventHelper", "onEngineActionGesture2", e);
                }
            }
        }

    }

    @Override
    public final void onVMapLayerClick(VMapLayerClickParam param) {

        // toJsonString runs and is logged on every click, before the listener check.
        String params = param.toJsonString();
        BusinessLogUtils.debug("AMapEventHelper", "onVMapLayerClick", params);

        if (this.listenersByEvent.containsKey("onVMapLayerClick")) {
            CynetiaMapEventListener listener = (CynetiaMapEventListener) this.listenersByEvent.get("onVMapLayerClick");
            if (listener != null) {
                try {
                    JSONObject event = new JSONObject();
                    event.put("eventName", "onVMapLayerClick");
                    // The param's JSON text is passed through unchanged as the params string.
                    // Unlike most other events, no engineId is added.
                    event.put("params", params);
                    listener.onMapEvent("onVMapLayerClick", event.toString());
                } catch (JSONException e) {
                    SExceptionLog.e("AMapEventHelper", "onVMapLayerClick", e);
                }

            }

        }
    }

}
