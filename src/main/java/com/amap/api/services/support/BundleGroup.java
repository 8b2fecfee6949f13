package com.amap.api.services.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;

import com.autonavi.ae.gmap.AMapController;
import com.autonavi.ae.gmap.AMapSurface;
import com.autonavi.ae.gmap.AMapView;
import com.autonavi.ae.gmap.glinterface.GLGeoPoint;
import com.autonavi.ae.gmap.listener.MapSurfaceListener;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.jni.ae.gmap.glinterface.MapEngineInitParam;
import com.autonavi.map.mapinterface.IMapView;

/**
 * The map view of one map engine: the surface it draws on and the engine's own view, driven
 * through the map controller. Points are 20th-level pixels (P20); the map centre sits at the
 * screen point the engine reports as its left-top, and one screen pixel is 2^(20 - zoom) P20.
 */
public final class BundleGroup implements IMapView {
    public final int engineId;
    public final AMapController controller;
    /** The surface the map shows on; its tag holds the views of all engines. */
    public final AMapSurface mapController;
    public final AMapView engineView;
    public final MapEngineInitParam initParam;
    public final Rect viewport;
    public final int width;
    public final int height;
    /** The main map view; this one for the main map. */
    public IMapView mainView;

    public BundleGroup(AMapController controller, AMapSurface surface, int engineId, MapEngineInitParam initParam,
                       Rect viewport, int width, int height) {
        this.controller = controller;
        this.mapController = surface;
        this.engineId = engineId;
        this.initParam = initParam;
        this.viewport = viewport;
        this.width = width;
        this.height = height;
        AMapView view = controller == null ? null : controller.getAMapView(engineId);
        if (view == null && controller != null) {
            view = new AMapView();
            view.mEngineId = engineId;
            controller.addMapView(view);
        }
        this.engineView = view;
        if (surface != null) {
            surface.setEngineID(engineId);
        }
    }

    @Override
    public Context getContext() {
        return mapController != null ? mapController.getContext() : controller == null ? null : controller.getContext();
    }

    @Override
    public int getEngineID() {
        return engineId;
    }

    @Override
    public int getMainEngineID() {
        return mainView != null && mainView != this ? mainView.getEngineID() : engineId;
    }

    @Override
    public IMapView getMainMapView() {
        return mainView;
    }

    @Override
    public AMapController getAMapController() {
        return controller;
    }

    @Override
    public AMapSurface getMapSurface() {
        return mapController;
    }

    @Override
    public void setMapSurfaceListener(MapSurfaceListener listener) {
        if (mapController != null) {
            mapController.setMapSurfaceListener(listener);
        }
    }

    @Override
    public int getWidth() {
        int w = controller == null ? 0 : controller.getMapWidthByEngineId(engineId);
        return w > 0 ? w : width;
    }

    @Override
    public int getHeight() {
        int h = controller == null ? 0 : controller.getMapHeightByEngineId(engineId);
        return h > 0 ? h : height;
    }

    @Override
    public GLGeoPoint getMapCenter() {
        return controller == null ? new GLGeoPoint() : controller.getMapCenter(engineId);
    }

    @Override
    public GeoPoint getMapCenterGeoPoint() {
        return GeoPoint.glGeoPoint2GeoPoint(getMapCenter());
    }

    @Override
    public void setMapCenter(int x, int y) {
        if (controller != null) {
            GeoPoint point = new GeoPoint(x, y);
            controller.setMapCenterBylonlat(engineId, point.getLongitude(), point.getLatitude());
        }
    }

    @Override
    public void setMapViewLeftTop(int x, int y) {
        if (controller != null) {
            controller.setMapViewLeftTop(engineId, x, y);
        }
    }

    /** P20 per screen pixel at the current zoom. */
    private double unit() {
        float zoom = controller == null ? 20 : controller.getZoomLevel(engineId);
        return Math.pow(2, 20 - zoom);
    }

    /** The screen point of the map centre. */
    private Point centerOnScreen() {
        Point leftTop = controller == null ? null : controller.getMapViewLeftTop(engineId);
        if (leftTop == null || (leftTop.x == 0 && leftTop.y == 0)) {
            return new Point(getWidth() / 2, getHeight() / 2);
        }
        return leftTop;
    }

    @Override
    public Rect getPixel20Bound() {
        GLGeoPoint center = getMapCenter();
        Point screen = centerOnScreen();
        double unit = unit();
        return new Rect((int) (center.x - screen.x * unit), (int) (center.y - screen.y * unit),
                (int) (center.x + (getWidth() - screen.x) * unit), (int) (center.y + (getHeight() - screen.y) * unit));
    }

    @Override
    public PointF getP20ToScreenPoint(int x, int y) {
        GLGeoPoint center = getMapCenter();
        Point screen = centerOnScreen();
        double unit = unit();
        return new PointF((float) (screen.x + (x - center.x) / unit), (float) (screen.y + (y - center.y) / unit));
    }

    @Override
    public void toPixels(GeoPoint geoPoint, Point out) {
        PointF p = getP20ToScreenPoint(geoPoint.x, geoPoint.y);
        out.set(Math.round(p.x), Math.round(p.y));
    }

    @Override
    public float getGLUnitWithWin(int engineId, int pixels) {
        float zoom = controller == null ? 20 : controller.getZoomLevel(engineId);
        return (float) (pixels * Math.pow(2, 20 - zoom));
    }

    /** The zoom at which the P20 box fills the view, within the engine's zoom range. */
    @Override
    public float getMapZoom(int minX, int minY, int maxX, int maxY) {
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        double ratio = Math.max((maxX - minX) / (double) w, (maxY - minY) / (double) h);
        float zoom = ratio <= 0 ? 20 : (float) (20 - Math.log(ratio) / Math.log(2));
        if (controller != null) {
            zoom = Math.min(controller.getMaxZoomLevel(engineId), Math.max(controller.getMinZoomLevel(engineId), zoom));
        }
        return zoom;
    }

    @Override
    public void setTouchEnable(boolean enable) {
        if (mapController != null) {
            mapController.setEnabled(enable);
        }
    }

    @Override
    public void renderPause() {
        if (controller != null) {
            controller.renderPause(engineId);
        }
    }

    @Override
    public void renderResume() {
        if (controller != null) {
            controller.renderResume(engineId);
        }
    }

    @Override
    public boolean isRenderPaused() {
        return controller != null && controller.isRenderPaused(engineId);
    }

    /** The highlighted subway line is drawn by the engine's subway layer, which shows none here. */
    @Override
    public void clearHightSubway() {
        if (controller != null) {
            controller.refreshRender(engineId);
        }
    }

    /** Copies the part of the surface into a bitmap; the callback gets null when it can't. */
    @Override
    public void createBitmapFromGLSurface(int x, int y, int width, int height, final ICraopMapCallBack callBack) {
        if (mapController == null || width <= 0 || height <= 0 || !mapController.getHolder().getSurface().isValid()) {
            callBack.onCallBack(null);
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        PixelCopy.request(mapController, new Rect(x, y, x + width, y + height), bitmap,
                result -> callBack.onCallBack(result == PixelCopy.SUCCESS ? bitmap : null),
                new Handler(Looper.getMainLooper()));
    }

    @Override
    public void appendOpenLayer(byte[] layerData) {
        if (engineView != null) {
            engineView.appendOpenLayer(layerData);
        }
    }

    @Override
    public void deleteOpenLayer(int layerId) {
        if (engineView != null) {
            engineView.deleteOpenLayer(layerId);
        }
    }

    @Override
    public void setOpenLayerVisibility(boolean visible) {
        if (engineView != null) {
            engineView.setOpenLayerVisibility(visible);
        }
    }

    @Override
    public void setOpenLayerVisibility(int layerId, boolean visible) {
        if (engineView != null) {
            engineView.setOpenLayerVisibility(layerId, visible);
        }
    }
}
