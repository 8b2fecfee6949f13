/*
 * Declares the calls a map page hands over to a separate delegate object, tied to a presenter type
 * through the type parameter. The methods cover several areas: forwarding lifecycle steps, adding
 * and removing overlays and saving and restoring them, binding widgets and the suspend view, and
 * map engine callbacks for gestures, clicks, animations and surface changes. Many of the same
 * engine callbacks also appear on the presenter delegate. Both delegates expose a
 * MapMethodDispatchRecord through getDispatchRecord.
 */
package com.autonavi.map.fragmentcontainer.page;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.autonavi.ae.gmap.gesture.GLGestureCallbackParam;
import com.autonavi.ae.gmap.glanimation.GLAnimationCallbackParam;
import com.autonavi.ae.gmap.glinterface.MapLabelItem;
import com.autonavi.ae.gmap.gloverlay.BaseOverlay;
import com.autonavi.bundle.mapevent.listener.MainMapEventListener;
import com.autonavi.bundle.uitemplate.api.IMapWidgetService;
import com.autonavi.bundle.uitemplate.api.IWidgetProperty;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.MapInteractiveRelativeLayout;
import com.autonavi.map.fragmentcontainer.page.mappage.MapMethodDispatchRecord;
import com.autonavi.map.mapinterface.IGpsOverlay;
import com.autonavi.map.poi.ITipContainer;
import com.autonavi.map.suspend.manager.IMapCustomizeManager;
import com.autonavi.map.suspend.manager.ISuspendWidgetHelper;
import com.autonavi.map.suspend.refactor.ISuspendManager;
import com.autonavi.minimap.HostKeep;
import com.autonavi.minimap.map.overlayholder.IOverlayHolder;

import java.util.List;

@HostKeep
public interface IAbstractBaseMapPageDelegate<Presenter extends IMapPagePresenter> {
    /**
     * As an interface field this is implicitly public static final, so every implementing class
     * inherits the constant.
     */
    String PAGE_EXTENDS_LAYER = "PAGE_EXTENDS_LAYER";

    /**
     * This overload takes an explicit priority; the single-argument form below leaves the priority
     * to the implementation.
     */
    void addMainMapEventListener(int priority, MainMapEventListener mainMapEventListener);

    void addMainMapEventListener(MainMapEventListener mainMapEventListener);

    void addOverlay(BaseOverlay baseOverlay);

    /**
     * Removal pairs with removeOverlay or destroyOverlays; the one-argument overload above leaves
     * the autoRemove choice to the implementation.
     */
    void addOverlay(BaseOverlay baseOverlay, boolean autoRemove);

    void bindMapSuspendView();

    IWidgetProperty[] customPageWidgets();

    void destroyOverlays();

    /**
     * The dispatch methods are named after page lifecycle steps, so a page calls each at the
     * matching point of its own lifecycle.
     */
    void dispatchConfigurationChangedEvent(Configuration configuration);

    void dispatchDestroyEvent();

    void dispatchPageCreatedEvent();

    void dispatchPauseEvent();

    void dispatchResumeEvent();

    /**
     * Carries both new and old sizes, so an implementation can compare them; for example, 1080 by
     * 1920 after 1080 by 2340 means the height shrank by 420.
     */
    void dispatchSizeChangedEvent(int width, int height, int oldWidth, int oldHeight);

    void dispatchStartEvent();

    void dispatchStopEvent();

    /**
     * Marked NonNull, so callers may use the rectangle without a null check;
     * getDynamicWidgetSafeSpace below makes no such promise.
     */
    @NonNull
    Rect getDynamicMapRect();

    Rect getDynamicWidgetSafeSpace();

    IMapCustomizeManager getMapCustomizeManager();

    IOverlayHolder getOverlayHolder();

    IMapWidgetService getPageMapWidgetService();

    String getStaticDSL();

    ISuspendManager getSuspendManager();

    ISuspendWidgetHelper getSuspendWidgetHelper();

    /**
     * isBackground and isForeground return void, so they work as notifications of a state change
     * rather than as queries.
     */
    void isBackground();

    void isForeground();

    void onBindMapWidgets();

    boolean onBlankClick();

    void onCreate(Context context);

    void onDoubleTap();

    boolean onEngineActionGesture(GLGestureCallbackParam gLGestureCallbackParam);

    void onEngineVisible(int engineId, boolean visible);

    boolean onFocusClear();

    void onHoveBegin();

    void onInitMapWidget();

    boolean onLabelClick(List<MapLabelItem> labels);

    boolean onLineOverlayClick(long overlayId);

    /**
     * Two overloads report the end of an animation: one passes only the animation id, the other
     * the full callback parameter object.
     */
    void onMapAnimationFinished(int animationId);

    void onMapAnimationFinished(GLAnimationCallbackParam gLAnimationCallbackParam);

    boolean onMapLevelChange(boolean zoomIn);

    boolean onMapLongPress(MotionEvent motionEvent, GeoPoint geoPoint);

    boolean onMapMotionStop();

    void onMapRenderCompleted();

    boolean onMapSingleClick(MotionEvent motionEvent, GeoPoint geoPoint);

    void onMapSurfaceChanged(int width, int height);

    void onMapSurfaceCreated();

    void onMapSurfaceDestroy();

    /**
     * Unlike onMapSurfaceChanged, this variant also passes the old width and height, the same four
     * arguments as dispatchSizeChangedEvent.
     */
    void onMapSurfaceSyncChanged(int width, int height, int oldWidth, int oldHeight);

    boolean onMapTouchEvent(MotionEvent motionEvent);

    void onMoveBegin();

    boolean onNoBlankClick();

    boolean onPointOverlayClick(long overlayId, int itemIndex);

    void onScaleRotateBegin();

    void onSelectSubWayActive(List<Long> subwayIds);

    boolean onShowGpsTipView(int state, IGpsOverlay iGpsOverlay);

    boolean onShowPoiTipView(PageBundle pageBundle, int type);

    void onTipDimiss();

    void onTipShow();

    void onWidgetEvent(String widgetType, String eventName, String eventData);

    void onZoomOutTap();

    void reBindMapWidgets();

    void setMapCustomManager();

    void unBindMapWidgets();

    void unbindMapSuspendView();

    View getMapSuspendBtnView2();

    /**
     * The presenter delegate exposes this record type through a getter and a setter.
     */
    MapMethodDispatchRecord getDispatchRecord();

    MapInteractiveRelativeLayout getMapInteractiveView();

    IMapManager getMapManager();

    IMapWidgetService getMapWidgetService();

    String getDynamicDSL();

    ITipContainer getBottomTipsContainer();

    View getBottomMapInteractiveView();

    View getTopMapInteractiveView();

    void removeMainMapEventListener(MainMapEventListener mainMapEventListener);

    void removeOverlay(BaseOverlay baseOverlay);

    void setPageHeader();

    void saveOverlays();

    void restoreOverlays();

    void updateMapScreenAdapterParam();

    void resetMapSkinState();

    boolean isShowMap();
}
