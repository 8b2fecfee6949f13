/*
 * Sends a page's map projection layout (screen type, projection center, viewport rectangle and
 * edge insets) to the map engine, and skips repeated full-screen updates. Callers pass either a
 * page, whose map view is looked up, or a map view and a screen type directly. Both routes reach
 * updateProjectionParam(IMapView, int, ...), which compares the type against the last one
 * remembered by the single shared instance. It then calls setScreenAdapterParam, which records the
 * new type and copies every MapProjectionParam value into a ScreenAdapterParam handed to
 * AMapController for the view's engine ID.
 */
package com.autonavi.map.fragmentcontainer.page;

import android.util.Log;

import com.autonavi.ae.gmap.AMapController;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.ae.gmap.ScreenAdapterParam;
import com.autonavi.map.mapinterface.IMapView;

public class MapProjectionPageAdapter {
    public static final int SCREEN_TYPE_FULLSCREEN = 0;
    public static final int SCREEN_TYPE_SPLIT = 1;
    public static final String TAG = "MapProjectionPageAdapter";
    public static final MapProjectionPageAdapter sInstance = new MapProjectionPageAdapter();
    /**
     * Screen type from the most recent setScreenAdapterParam call. It starts at full screen (0)
     * and is shared by every caller through the singleton.
     */
    private int mLastScreenType = 0;

    private MapProjectionPageAdapter() {
    }

    public static MapProjectionPageAdapter getInstance() {
        return sInstance;
    }

    public void setScreenAdapterParam(IMapView mapView, MapProjectionParam mPP) {
        if (DebugConstant.DEBUG) {
            mPP.toString();
        }
        // Recorded before mapView is checked for null, so the remembered type changes even when no
        // engine call follows.
        this.mLastScreenType = mPP.getScreenType();
        ScreenAdapterParam screenP = new ScreenAdapterParam();
        screenP.type = mPP.getScreenType();
        screenP.projectionCenterX = mPP.getProjectionCenterX();
        screenP.projectionCenterY = mPP.getProjectionCenterY();
        screenP.viewPortX = mPP.getViewX();
        screenP.viewPortY = mPP.getViewY();
        screenP.viewPortW = mPP.getViewW();
        screenP.viewPortH = mPP.getViewH();
        screenP.viewEdgeLeft = mPP.getViewEdgeLeft();
        screenP.viewEdgeRight = mPP.getViewEdgeRight();
        screenP.viewEdgeTop = mPP.getViewEdgeTop();
        screenP.viewEdgeBottom = mPP.getViewEdgeBottom();
        if (mapView != null) {
            int engineID = mapView.getEngineID();
            Log.getStackTraceString(new Throwable("call stack"));
            // The engine ID chooses which map engine instance receives the parameters.
            AMapController.getInstance().setScreenAdapterParamNew(engineID, screenP);
        }
    }

    public void updateProjectionParam(AbstractBaseMapPage pageClass, MapProjectionParam mPP) {
        if (DebugConstant.DEBUG) {
            String className;
            StringBuilder sb = new StringBuilder();
            if (pageClass != null) {
                className = pageClass.getClass().getSimpleName();
            } else {
                className = "null class";
            }
            sb.append("pageClass = ").append(className);
            sb.append("， ").append("mPP = ").append(mPP != null ? mPP.toString() : "null param");
        }
        // Page and param must both be non-null and the page must return a map view; otherwise
        // nothing is sent and the remembered type stays as it was.
        if (!(pageClass == null || mPP == null)) {
            int screenType = mPP.getScreenType();
            IMapView mapView = pageClass.getMapView();
            if (mapView != null) {
                updateProjectionParam(mapView, screenType, mPP);
            }
        }
    }

    /**
     * Example: last type 0 and new type 0 sends nothing. Last 0 and new 1 sends and remembers 1. A
     * further 1 sends again, because split updates are never deduplicated.
     */
    public void updateProjectionParam(IMapView mapView, int screenType, MapProjectionParam mPP) {
        if (screenType != this.mLastScreenType) {
            setScreenAdapterParam(mapView, mPP);
        } else if (screenType == 1) {
            setScreenAdapterParam(mapView, mPP);
        }
    }
}
