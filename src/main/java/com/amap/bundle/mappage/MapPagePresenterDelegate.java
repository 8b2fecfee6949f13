package com.amap.bundle.mappage;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.amap.api.services.support.BundleServiceManager;
import com.autonavi.ae.gmap.gesture.GLGestureCallbackParam;
import com.autonavi.ae.gmap.glanimation.GLAnimationCallbackParam;
import com.autonavi.ae.gmap.glinterface.MapLabelItem;
import com.autonavi.bundle.mapevent.IMapEventService;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPagePresenter;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.IAbstractBaseMapPagePresenterDelegate;
import com.autonavi.map.fragmentcontainer.page.IMapPage;
import com.autonavi.map.fragmentcontainer.page.mappage.MapMethodDispatchRecord;
import com.autonavi.map.mapinterface.IGpsOverlay;
import com.autonavi.map.mapinterface.IMapView;

import java.util.List;

/**
 * What a base map page presenter does besides its own work: while its page is resumed the
 * presenter is the map event listener of the map's engine, so map clicks, gestures and animations
 * reach it; the map callbacks that the presenter hands back here are not taken (false), and back
 * is left to the page (null).
 */
public class MapPagePresenterDelegate<P extends IMapPage> implements IAbstractBaseMapPagePresenterDelegate<P> {
    private final AbstractBaseMapPagePresenter<P> presenter;
    private MapMethodDispatchRecord dispatchRecord;
    private int listeningEngineId = -1;

    public MapPagePresenterDelegate(AbstractBaseMapPagePresenter<P> presenter) {
        this.presenter = presenter;
    }

    private static IMapEventService eventService() {
        return BundleServiceManager.getInstance().getBundleService(IMapEventService.class);
    }

    private void listen() {
        IMapView mapView = DoNotUseTool.getMapView();
        IMapEventService service = eventService();
        if (mapView != null && service != null) {
            listeningEngineId = mapView.getEngineID();
            service.setMapEventListener(listeningEngineId, presenter);
        }
    }

    private void stopListening() {
        IMapEventService service = eventService();
        if (listeningEngineId >= 0 && service != null) {
            service.setMapEventListener(listeningEngineId, null);
        }
        listeningEngineId = -1;
    }

    @Override
    public MapMethodDispatchRecord getDispatchRecord() {
        return dispatchRecord;
    }

    @Override
    public void setDispatchRecord(MapMethodDispatchRecord record) {
        this.dispatchRecord = record;
    }

    @Override
    public Page.ON_BACK_TYPE onBackPressed() {
        return null;
    }

    @Override
    public void onPageCreated() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        if (dispatchRecord != null) {
            dispatchRecord.reset();
        }
        listen();
    }

    @Override
    public void onPause() {
        stopListening();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        stopListening();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void rebindMapWidgetIfNeeded() {
    }

    @Override
    public void setMapCommonOverlayListener(boolean enable) {
    }

    @Override
    public boolean onBlankClick() {
        return false;
    }

    @Override
    public boolean onNoBlankClick() {
        return false;
    }

    @Override
    public boolean onFocusClear() {
        return false;
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public boolean onEngineActionGesture(GLGestureCallbackParam param) {
        return false;
    }

    @Override
    public void onEngineVisible(int engineId, boolean visible) {
    }

    @Override
    public void onHoveBegin() {
    }

    @Override
    public boolean onLabelClick(List<MapLabelItem> labels) {
        return false;
    }

    @Override
    public boolean onLineOverlayClick(long overlayId) {
        return false;
    }

    @Override
    public boolean onPointOverlayClick(long overlayId, int itemIndex) {
        return false;
    }

    @Override
    public void onMapAnimationFinished(int animationId) {
    }

    @Override
    public void onMapAnimationFinished(GLAnimationCallbackParam param) {
    }

    @Override
    public boolean onMapLevelChange(boolean zoomIn) {
        return false;
    }

    @Override
    public boolean onMapLongPress(MotionEvent motionEvent, GeoPoint geoPoint) {
        return false;
    }

    @Override
    public boolean onMapMotionStop() {
        return false;
    }

    @Override
    public void onMapRenderCompleted() {
    }

    @Override
    public boolean onMapSingleClick(MotionEvent motionEvent, GeoPoint geoPoint) {
        return false;
    }

    @Override
    public void onMapSurfaceChanged(int width, int height) {
    }

    @Override
    public void onMapSurfaceCreated() {
    }

    @Override
    public void onMapSurfaceDestroy() {
    }

    @Override
    public void onMapSurfaceSyncChanged(int width, int height, int oldWidth, int oldHeight) {
    }

    @Override
    public boolean onMapTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onMoveBegin() {
    }

    @Override
    public void onScaleRotateBegin() {
    }

    @Override
    public void onSelectSubWayActive(List<Long> subwayIds) {
    }

    @Override
    public boolean onShowGpsTipView(int state, IGpsOverlay gpsOverlay) {
        return false;
    }

    @Override
    public boolean onShowPoiTipView(PageBundle pageBundle, int type) {
        return false;
    }

    @Override
    public void onZoomOutTap() {
    }
}
