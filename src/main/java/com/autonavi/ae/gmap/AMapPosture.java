/*
 * Reads and changes one map engine's view state (center, rotation angle, camera degree, zoom level
 * and limits, view left-top) by forwarding calls to GLMapEngine under the id given to init. init
 * must run first: until mEngineId is not -1 and both glMapEngine and mMapController are non-null,
 * every other public method returns a fallback (0, 3, 20, null or false) or does nothing, without
 * touching the engine. Getters query the engine, log the value and return it. Setters log and
 * apply the change, most after clearing or finishing animations. They then look up the render
 * device the engine is bound to and pass that id to the controller's resetRenderTime.
 */
package com.autonavi.ae.gmap;

import android.graphics.Point;
import android.graphics.PointF;

import com.autonavi.ae.gmap.glinterface.GLGeoPoint;
import com.autonavi.ae.gmap.glinterface.GLLonLatPoint;
import com.autonavi.jni.ae.gmap.GLMapEngine;

public class AMapPosture {
    private String TAG = "AMapPosture";
    // 地图引擎ID
    public int mEngineId = -1;
    // JNI接口对象
    public GLMapEngine glMapEngine = null;
    // 控制器对象
    public AMapController mMapController = null;

    /**
     * Writes a bracketed-tag log line through the engine. It does nothing when no engine is set,
     * so it can be called before init.
     */
    private void logout(String tag, String message) {
        GLMapEngine engine = this.glMapEngine;
        if (engine != null) {
            engine.addAlcLog(0, "[" + tag + "]" + message);
        }
    }

    /**
     * Does nothing and writes no log until init has supplied a valid id, engine and controller.
     */
    public void finishAllAnimations() {

        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            return;
        }

        logout(TAG, "finishAllAnimations: " + mEngineId);

        glMapEngine.FinishAnimations(mEngineId);
    }

    public float getCameraDegree() {

        // Returns 0 as the fallback, which a caller cannot tell apart from a real degree of 0.
        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            return 0;
        }

        float d = glMapEngine.getCameraDegree(mEngineId);
        logout(TAG, "getCameraDegree: " + mEngineId + ", " + d);
        return d;
    }

    /**
     * Queries the whole center from the engine and keeps only x. Calling getCenterX and then
     * getCenterY makes two queries, so the pair can differ if the center moves in between;
     * getMapCenter reads both values from one query.
     */
    public int getCenterX() {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            return 0;
        }

        Point mapCenter = this.glMapEngine.getMapCenter(mEngineId);
        logout(TAG, "getCenterX: " + mEngineId + ", " + mapCenter.x);

        return mapCenter.x;
    }

    public int getCenterY() {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            return 0;
        }

        Point mapCenter = this.glMapEngine.getMapCenter(mEngineId);
        logout(TAG, "getCenterY: " + mEngineId + ", " + mapCenter.y);

        return mapCenter.y;
    }

    public float getMapAngle() {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            return 0;
        }

        float f = this.glMapEngine.getMapAngle(mEngineId);
        logout(TAG, "getMapAngle: " + mEngineId + ", " + f);
        return f;
    }

    /**
     * Copies the engine's integer center into a new GLGeoPoint. Returns null before init, so
     * callers must check for it.
     */
    public GLGeoPoint getMapCenter() {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            return null;
        }

        Point mapCenter = this.glMapEngine.getMapCenter(mEngineId);
        GLGeoPoint geoPoint = new GLGeoPoint(mapCenter.x, mapCenter.y);

        logout(TAG, "getMapCenter: " + mEngineId + " (" + geoPoint.x + ", " + geoPoint.y + ")");
        return geoPoint;
    }

    /**
     * The engine returns the center as a float PointF, which is wrapped in a GLLonLatPoint. The
     * log line is labelled getMapCenter, the same label as the integer version.
     */
    public GLLonLatPoint getMapCenterBylonlat() {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            return null;
        }

        PointF mapCenter = this.glMapEngine.getMapCenterBylonlat(mEngineId);
        GLLonLatPoint lonLatPoint = new GLLonLatPoint(mapCenter.x, mapCenter.y);

        logout(TAG, "getMapCenter: " + mEngineId + " (" + mapCenter.x + ", " + mapCenter.y + ")");
        return lonLatPoint;
    }

    /**
     * Returns the engine's Point object itself rather than a copy, or null before init.
     */
    public Point getMapViewLeftTop() {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            return null;
        }

        Point leftTop = this.glMapEngine.getMapLeftTop(mEngineId);
        logout(TAG, "getMapViewLeftTop: " + mEngineId + ", " + leftTop.x + ", " + leftTop.y);

        return leftTop;
    }

    public int getMaxZoomLevel() {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            // The fallback maximum of 20 and the minimum of 3 below are fixed values used only
            // when the engine is unavailable.
            return 20;
        }

        int i = this.glMapEngine.getMaxZoomLevel(mEngineId);

        logout(TAG, "getMaxZoomLevel: " + mEngineId + ", " + i);
        return i;
    }

    public int getMinZoomLevel() {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            return 3;
        }

        int i = this.glMapEngine.getMinZoomLevel(mEngineId);

        logout(TAG, "getMinZoomLevel: " + mEngineId + ", " + i);
        return i;
    }

    /**
     * Returns the engine's zoom value with its fractional part, while getZoomLevel below truncates
     * it.
     */
    public float getPreciseLevel() {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            return 3;
        }

        float f = this.glMapEngine.getMapZoomer(mEngineId);

        logout(TAG, "getPreciseLevel: " + mEngineId + ", " + f);
        return f;
    }

    public int getZoomLevel() {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            return 3;
        }

        float f = this.glMapEngine.getMapZoomer(mEngineId);
        logout(TAG, "getZoomLevel: " + mEngineId + ", " + f);

        // The cast truncates toward zero, so an engine zoom of 12.7 returns 12.
        return (int) f;
    }

    /**
     * Stores the arguments without validation. Passing -1 or a null leaves every other method in
     * its no-op state, and calling init again rebinds the instance.
     */
    public void init(int engineId, GLMapEngine engine, AMapController controller) {
        this.mEngineId = engineId;
        this.glMapEngine = engine;
        this.mMapController = controller;
    }

    public void setCameraDegree(float degree) {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
            return;
        }

        logout(TAG, "setCameraDegree: " + mEngineId + ", " + degree);
        // Clears the engine's animations before setting the degree, then notifies the controller
        // for the render device that owns this engine.
        glMapEngine.clearAnimations(mEngineId, true);
        glMapEngine.setCameraDegree(mEngineId, degree);

        int deviceId = glMapEngine.getBelongToRenderDeviceId(mEngineId);
        mMapController.resetRenderTime(deviceId);
    }

    public void setMapAngle(float angle) {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null)
            return;

        logout(TAG, "setMapAngle: " + mEngineId + ", " + angle);
        glMapEngine.clearAnimations(mEngineId, true);
        glMapEngine.setMapAngle(mEngineId, angle);

        int deviceId = glMapEngine.getBelongToRenderDeviceId(mEngineId);
        mMapController.resetRenderTime(deviceId);
    }

    public boolean setMapCenter(int x, int y) {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null)
            return false;

        // The log is written before the range check, so rejected coordinates still appear in the
        // log.
        logout(TAG, "setMapCenter: " + mEngineId + ", " + x + ", " + y);

        // Accepts x from 0 to 268435455 and y from 20 to 268435431, bounds included. For example,
        // x = 268435456 returns false and the center is left unchanged.
        if (x < 0
                || x > 268435455
                || y < 20
                || y > 268435431)
            return false;

        // Clears only the animations that match content code 1, not all animations as setMapAngle
        // does.
        glMapEngine.clearAnimationsByContent(mEngineId, 1, true);
        glMapEngine.setMapCenter(mEngineId, x, y);

        int deviceId = glMapEngine.getBelongToRenderDeviceId(mEngineId);
        mMapController.resetRenderTime(deviceId);
        return true;
    }

    public boolean setMapCenterBylonlat(double lon, double lat) {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null)
            return false;

        logout(TAG, "setMapCenter: " + mEngineId + ", " + lon + ", " + lat);
        // Unlike setMapCenter, this does no range check, so it returns true whenever the init
        // guard passes.
        glMapEngine.clearAnimationsByContent(mEngineId, 1, true);
        glMapEngine.setMapCenterBylonlat(mEngineId, lon, lat);

        int deviceId = glMapEngine.getBelongToRenderDeviceId(mEngineId);
        mMapController.resetRenderTime(deviceId);
        return true;
    }

    public void setMapLevel(int level) {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null)
            return;

        logout(TAG, "setMapLevel: " + mEngineId + ", " + level);
        // Delegates to the float overload, which repeats the guard and writes a second log line.
        // The boolean result is discarded.
        setMapLevel((float) level);
    }

    public boolean setMapMaxLevel(float maxLevel) {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null)
            return false;

        logout(TAG, "setMapMaxLevel: " + mEngineId + ", " + maxLevel);
        // Sets the zoom limit without clearing animations and without checking it against the
        // minimum.
        glMapEngine.setMapMaxZoomer(mEngineId, maxLevel);

        int deviceId = glMapEngine.getBelongToRenderDeviceId(mEngineId);
        mMapController.resetRenderTime(deviceId);

        return true;
    }

    public boolean setMapMinLevel(float minLevel) {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null)
            return false;

        logout(TAG, "setMapMinLevel: " + mEngineId + ", " + minLevel);

        glMapEngine.setMapMinZoomer(mEngineId, minLevel);
        int deviceId = glMapEngine.getBelongToRenderDeviceId(mEngineId);
        mMapController.resetRenderTime(deviceId);

        return true;
    }

    /**
     * This method and setMapViewLeftTopPercent lock on this instance. No other method here is
     * synchronized, so the lock orders only these two setters.
     */
    public synchronized void setMapViewLeftTop(int left, int top) {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null)
            return;

        logout(TAG, "setMapViewLeftTop: " + mEngineId + ", " + left + ", " + top);
        glMapEngine.setMapLeftTop(mEngineId, left, top);

        int deviceId = glMapEngine.getBelongToRenderDeviceId(mEngineId);
        mMapController.resetRenderTime(deviceId);
    }

    public synchronized void setMapViewLeftTopPercent(float leftPercent, float topPercent) {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null)
            return;

        logout(TAG, "setMapViewLeftTopPercent: " + mEngineId + ", " + leftPercent + ", " + topPercent);
        glMapEngine.setMapLeftTopPercent(mEngineId, leftPercent, topPercent);

        int deviceId = glMapEngine.getBelongToRenderDeviceId(mEngineId);
        mMapController.resetRenderTime(deviceId);
    }

    // 设置缩放级别
    public boolean setMapLevel(float mapZoomer) {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null)
            return false;

        logout(TAG, "setMapLevel: " + mEngineId + ", " + mapZoomer);

        // Finishes running animations rather than clearing them before applying the new zoom.
        glMapEngine.FinishAnimations(mEngineId);
        glMapEngine.setMapZoom(mEngineId, mapZoomer);

        int deviceId = glMapEngine.getBelongToRenderDeviceId(mEngineId);
        mMapController.resetRenderTime(deviceId);

        return true;
    }

    public void setMapAngle(float angle, boolean clearAnimations) {
        if (-1 == mEngineId || glMapEngine == null || mMapController == null)
            return;

        logout(TAG,
                "setMapAngle: " + mEngineId + ", " + angle + ", " + clearAnimations);

        // The animations are cleared only when the caller asks, and with false as the second
        // argument. The one-argument overload always clears, with true.
        if (clearAnimations)
            this.glMapEngine.clearAnimations(mEngineId, false);

        glMapEngine.setMapAngle(mEngineId, angle);
        int deviceId = glMapEngine.getBelongToRenderDeviceId(mEngineId);
        mMapController.resetRenderTime(deviceId);
    }
}
