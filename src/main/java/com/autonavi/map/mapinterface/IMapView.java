package com.autonavi.map.mapinterface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.autonavi.ae.gmap.AMapController;
import com.autonavi.ae.gmap.AMapSurface;
import com.autonavi.ae.gmap.glinterface.GLGeoPoint;
import com.autonavi.ae.gmap.listener.MapSurfaceListener;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.jni.vmap.dsl.MapSceneObjDef;
import com.autonavi.jni.vmap.dsl.VMapSceneWrapper;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;

/**
 * One view of the map engine: its size, centre and projection, rendering, and open layers.
 */
public interface IMapView {
    /** Receives a bitmap cut from the map's surface. */
    interface ICraopMapCallBack {
        void onCallBack(Bitmap bitmap);
    }

    Context getContext();

    int getEngineID();

    int getMainEngineID();

    IMapView getMainMapView();

    AMapController getAMapController();

    AMapSurface getMapSurface();

    void setMapSurfaceListener(MapSurfaceListener listener);

    int getWidth();

    int getHeight();

    GLGeoPoint getMapCenter();

    /** The map centre as a GeoPoint. */
    GeoPoint getMapCenterGeoPoint();

    void setMapCenter(int x, int y);

    /** Sets the screen point the map centre is drawn at. */
    void setMapViewLeftTop(int x, int y);

    /** The visible area in 20th-level pixels. */
    Rect getPixel20Bound();

    PointF getP20ToScreenPoint(int x, int y);

    void toPixels(GeoPoint geoPoint, Point out);

    /** 20th-level pixels per screen pixel count at the current scale of the engine. */
    float getGLUnitWithWin(int engineId, int pixels);

    /** The zoom level at which the 20th-level pixel rectangle fills the view. */
    float getMapZoom(int minX, int minY, int maxX, int maxY);

    void setTouchEnable(boolean enable);

    void renderPause();

    void renderResume();

    boolean isRenderPaused();

    void clearHightSubway();

    void createBitmapFromGLSurface(int x, int y, int width, int height, ICraopMapCallBack callBack);

    void appendOpenLayer(byte[] layerData);

    void deleteOpenLayer(int layerId);

    void setOpenLayerVisibility(boolean visible);

    void setOpenLayerVisibility(int layerId, boolean visible);

    /** Keeps the map drawing at full rate for a while; inTouch while a finger is on it. */
    default void resetRenderTime(boolean inTouch) {
        AMapController controller = getAMapController();
        if (controller == null) {
            return;
        }
        if (inTouch) {
            controller.resetRenderTimeInTouch(getEngineID());
        } else {
            controller.resetRenderTime(getEngineID());
        }
    }

    /** Shows the floor of the indoor building poiId in the current map scene. */
    default void setIndoorBuildingToBeActive(String floorName, int floorIndex, String poiId) {
        MapSceneObjDef.ActiveIndoorBuildingParam param = new MapSceneObjDef.ActiveIndoorBuildingParam();
        param.poiID = poiId;
        param.floorIndex = floorIndex;
        param.floorName = floorName;
        VMapSceneWrapper.getInstance(getEngineID(), MapSceneObjDef.BundleToken.kANDBundleMapTool)
                .setIndoorBuildingToBeActive(AMapPageUtil.getCurrentVMapPageId(), param);
    }
}
