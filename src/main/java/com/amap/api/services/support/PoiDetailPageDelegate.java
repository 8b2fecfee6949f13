/*
 * Handles page lifecycle and map events for a POI detail host page. It holds the host passed to
 * init and a POI detail delegate obtained from the service manager. Pausing saves the overlay
 * focus into saveFocusKey and clears it, disables map touch and unbinds suspend views. Resuming
 * restores focus from that key, can move the map to a point tied to the current tip, rebinds views
 * and injects the delegate into the overlay manager again. Most page callbacks do nothing and
 * return false or TYPE_NORMAL. init must run before any method that reads host, since host is
 * dereferenced without null checks.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.amap.bundle.maplayer.OverlayManagerImpl;
import com.autonavi.ae.gmap.glinterface.MapLabelItem;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.SlidePanelManager;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;
import com.autonavi.map.fragmentcontainer.page.IMapBasePageDelegate;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.poi.IPoiDetailDelegate;
import com.autonavi.map.poi.IPoiDetailHost;
import com.autonavi.map.poi.IPoiTipView;
import com.autonavi.map.poi.ITipContainer;
import com.autonavi.map.poi.PoiDetailDelegate;
import com.autonavi.map.suspend.manager.ISuspendWidgetHelper;
import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.autonavi.map.suspend.refactor.scale.IScaleView;
import com.autonavi.map.widget.RecyclableViewPager;
import com.autonavi.minimap.base.overlay.PointOverlayItem;
import com.autonavi.minimap.basemap.errorback.callback.ReportErrorCallback;
import com.autonavi.minimap.basemap.errorback.inter.IErrorReportStarter;
import com.autonavi.minimap.basemap.traffic.ReleatedTrafficEventContract;
import com.autonavi.minimap.map.mapinterface.AbstractGpsTipView;
import com.autonavi.minimap.map.mapinterface.AbstractPoiDetailView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LocationService2;

public final class PoiDetailPageDelegate implements IMapBasePageDelegate {
    /**
     * Key returned by saveFocus and later given to restoreFocus and deleteSaveFocusKey; stays 0
     * until focus is first saved.
     */
    public int saveFocusKey = 0;
    /**
     * Set by init and read by nearly every method below.
     */
    public IPoiDetailHost host;

    
    /**
     * Resolved once at construction; injectPoiDelegate and onPageResume hand this same instance to
     * the overlay manager.
     */
    public final IPoiDetailDelegate poiDetailDelegate = AMapServiceManager.getService(IPoiDetailDelegate.class);
    
    /**
     * Only stored and read back through the customize setter and getter.
     */
    public boolean hideAllOpenLayer = false;
    /**
     * Handed to the error-report starter by onReportErrorClick.
     */
    public final ReportErrorCallback errorCallback = new ErrorReportCallbackImpl();
    public final SlidePanelManager slidePanelManager = new SlidePanelManager();

    /**
     * Does nothing when no IErrorReportStarter service is registered.
     */
    public final void doFastReportError(String message) {
        IErrorReportStarter errorReport = AMapServiceManager.getService(IErrorReportStarter.class);
        if (errorReport != null) {
            errorReport.doFastReportError(message);
        }
    }

    public final boolean onPageMapTouchEvent(MotionEvent event) {
        return false;
    }

    public final void onPagePausePost() {
    }

    public final boolean onPageKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public final boolean onPageBlankClick() {
        return false;
    }

    public final boolean onPageNoBlankClick() {
        return false;
    }

    public final void onPageCreated() {
    }

    public final void onPageAppear() {
    }

    public final void onPageStart() {
    }

    public final void onPageStop() {
    }

    public final void onPageDestroyView() {
    }

    public final boolean onPageMapMotionStop() {
        return false;
    }

    public final boolean onPageNonFeatureClick() {
        return false;
    }

    public final boolean onPageMapLongPress(MotionEvent event, GeoPoint geoPoint) {
        return false;
    }

    public final boolean onPageMapLevelChange(boolean isZoomIn) {
        return false;
    }

    public final void onPageHiddenChanged(boolean hidden) {
    }

    public final void onPageWindowFocusChanged(boolean hasFocus) {
    }

    public final boolean onPageLineOverlayClick(long id) {
        return false;
    }

    public final void onPageActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final void onPageGpsBtnClicked() {
    }

    /**
     * Needs both a map manager and a bottom tips container; the cast expects the overlay manager
     * to be an OverlayManagerImpl. Called again on resume, on page result and on a new node
     * bundle.
     */
    public final void injectPoiDelegate() {
        if (this.host.getMapManager() != null && this.host.getBottomTipsContainer() != null) {
            ((OverlayManagerImpl) this.host.getMapManager().getOverlayManager()).setPoiDetailDelegate(poiDetailDelegate);
        }
    }

    public final void init(IPoiDetailHost host) {
        this.host = host;
    }

    /**
     * True only when the host's detail type is CQ_VIEW; the poi argument is not read.
     */
    public final boolean onTipRefreshCallbackForCQView(POI poi) {
        if (this.host.getPoiDetailType() == IPoiDetailHost.POI_DETAIL_TYPE.CQ_VIEW) {
            return true;
        }
        return false;
    }

    /**
     * Same behavior as showBottomTip.
     */
    public final void showViewFooter(View view) {
        showBottomTip(view);
    }

    /**
     * Shows the view with zero and null as the extra arguments; skipped when the host has no tips
     * container.
     */
    public final void showBottomTip(View view) {
        if (this.host.getBottomTipsContainer() != null) {
            this.host.getBottomTipsContainer().showTip(view, 0, null);
        }
    }

    public final void showDefaultMapTip() {
    }

    public final void onTipShow() {
    }

    public final void onTipDimiss() {
    }

    public final void onTrunPoiDetialPage() {
    }

    public final void dismissTip() {
        dismissViewFooter();
    }

    public final void onPageResumePost() {
    }

    @Deprecated
    public final boolean dismissViewFooter() {
        // Scenic mode stays false unless both the map manager and its overlay manager exist and
        // report a scenic selection. The flag goes to dimissTips, and its result is returned.
        boolean isScenicMode = this.host.getMapManager() != null && this.host.getMapManager().getOverlayManager() != null ? this.host.getMapManager().getOverlayManager().isScenicSelected() : false;
        if (this.host.getBottomTipsContainer() != null) {
            return this.host.getBottomTipsContainer().dimissTips(isScenicMode);
        }
        return false;
    }

    public final void onMapPointRequestReturnNull() {
        this.host.getPoiDetailType().ordinal();
    }

    /**
     * Tests geoPt's x and y against the rectangle from getPixel20Bound. Returns false when there
     * is no map view or no rectangle. geoPt must be non-null whenever a map view exists.
     */
    public final boolean isInVisibleRangeWhenRecoverCenter(GeoPoint geoPt) {
        boolean isInVisibleRange = false;
        IMapView mapView = getGLMapView();
        if (mapView != null) {
            Rect pixel20Bound = mapView.getPixel20Bound();
            if (pixel20Bound != null && pixel20Bound.contains(geoPt.x, geoPt.y)) {
                isInVisibleRange = true;
            }
        }
        return isInVisibleRange;
    }

    /**
     * Returns null when the host has no map manager, so callers null-check the result.
     */
    public final IMapView getGLMapView() {
        IMapManager mapManager = this.host.getMapManager();
        if (mapManager == null) {
            return null;
        }
        return mapManager.getMapView();
    }

    /**
     * Pauses the delegate, then saves and clears overlay focus. If a map exists, it then unbinds
     * suspend views, detaches the traffic open-layer listener, disables touch and turns off
     * seamless indoor zoom click. resumeMapUI undoes these steps.
     */
    public final void pauseMapUI() {
        IPoiDetailDelegate iPoiDetailDelegate = this.poiDetailDelegate;
        if (iPoiDetailDelegate != null) {
            iPoiDetailDelegate.onPause();
        }
        IMapManager mapManager = this.host.getMapManager();
        saveFocusState();
        if (mapManager != null) {
            this.host.unbindMapSuspendView();
            mapManager.getOverlayManager().getTrafficPointOverlay().setOpenLayerInteractiveListener(null);
            IMapView mapView = getGLMapView();
            if (mapView != null) {
                mapView.setTouchEnable(false);
            }
            ISuspendEventController suspendEventController = AMapServiceManager.getService(ISuspendEventController.class);
            if (suspendEventController != null) {
                suspendEventController.setZoomClickSeamlessIndoor(false);
            }
        }
    }

    /**
     * Saves focus when a tip is showing, or when no tip is showing but the traffic item dialog is;
     * otherwise saveFocusKey keeps its previous value. Focus is then cleared whenever a map
     * manager exists, saved or not.
     */
    public final void saveFocusState() {
        IMapManager mapManager = this.host.getMapManager();
        if (mapManager == null) {
            return;
        }
        if (null instanceof ReleatedTrafficEventContract.IReleatedTrafficEventOwner) {
            ((ReleatedTrafficEventContract.IReleatedTrafficEventOwner) null).getReleatedTrafficEventHandler();
            throw null;
        }
        if (this.host.getBottomTipsContainer() == null || this.host.getBottomTipsContainer().getCurrentTips() == null) {
            if (this.poiDetailDelegate != null && this.poiDetailDelegate.isTrafficItemDialogShowing()) {
                this.saveFocusKey = mapManager.getOverlayManager().saveFocus();
            }
        } else {
            this.saveFocusKey = mapManager.getOverlayManager().saveFocus();
        }
        mapManager.getOverlayManager().clearAllFocus();
    }

    public final boolean onMapLayerSetDefaultMode() {
        return false;
    }

    public final void OnTrafficLabelClick() {
    }

    public final void OnTrafficLabelClickCancel() {
    }

    /**
     * Calls restoreFocus for saveFocusKey with clearFocus false and discards the returned entries;
     * does nothing without a map manager.
     */
    public final void removeSavedFocus() {
        getFocusedPoiItems(this.host.getMapManager(), false);
    }

    /**
     * Clears all overlay focus, then reports normal back handling.
     */
    public final Page.ON_BACK_TYPE onPageBackPressed() {
        IMapManager mapManager = this.host.getMapManager();
        if (mapManager != null) {
            mapManager.getOverlayManager().clearAllFocus();
        }
        return Page.ON_BACK_TYPE.TYPE_NORMAL;
    }

    public final Page.ON_BACK_TYPE onBackPressCQLayerController() {
        return Page.ON_BACK_TYPE.TYPE_NORMAL;
    }

    public final void showSyncPopupWindow() {
    }

    public final void hideSyncPopupWindow() {
    }

    public final void cleanUpSyncPopupWindow() {
    }

    public final boolean isUsePoiDelegate() {
        return false;
    }

    public final void refreshSaveOtherChildrenState() {
        if (this.host.getBottomTipsContainer() != null) {
            this.host.getBottomTipsContainer().refreshSaveOtherChildrenState();
        }
    }

    public final void onStartDetail(POI poi, View view) {
        this.host.getPoiDetailType().ordinal();
    }

    public final void onStartDetail(POI poi, IPoiTipView<?> poiTipView) {
        this.host.getPoiDetailType().ordinal();
    }

    /**
     * Always PAGE, whatever host.getPoiDetailType() returns, although other methods consult that
     * value.
     */
    public final IPoiDetailHost.POI_DETAIL_TYPE getPoiDetailType() {
        return IPoiDetailHost.POI_DETAIL_TYPE.PAGE;
    }

    /**
     * Injects the delegate again on return from another page; the request code, result type and
     * data are not read.
     */
    public final void onPageResult(int requestCode, Page.ResultType resultType, PageBundle resultData) {
        injectPoiDelegate();
    }

    public final void registerCloudSyncListener() {
    }

    public final void unregisterCloudSyncListener() {
    }

    public final void onPageConfigurationChanged(Configuration newConfig) {
        if (this.poiDetailDelegate != null) {
            this.poiDetailDelegate.onConfigurationChanged();
        }
    }

    public final boolean isAlwaysMoveToCenterWhenRestoreFocus() {
        return false;
    }

    public final void onPageMapSurfaceCreated() {
    }

    public final void onPageMapSurfaceDestroy() {
    }

    public final void onPageMapSurfaceChanged(int width, int height) {
    }

    public final void onPageMapAnimationFinished(int animationType) {
    }

    public final boolean onPageLabelClick(List<MapLabelItem> list) {
        return false;
    }

    /**
     * Returns true for every single tap, unlike the other map callbacks here, which return false.
     */
    public final boolean onPageMapSingleClick(MotionEvent event, GeoPoint geoPt) {
        return true;
    }

    public final boolean onPagePointOverlayClick(long pageId, int amapOverlayFrom) {
        return false;
    }

    public final void bindGpsWidget() {
    }

    /**
     * Returns -1 unconditionally.
     */
    public final int getTrafficEventSource() {
        return -1;
    }

    public final void dismissTrafficReportDialog() {
    }

    /**
     * Returns the same container the other tip methods read from host.
     */
    @Deprecated
    public final ITipContainer getTipContainer() {
        return this.host.getBottomTipsContainer();
    }

    /**
     * Reverses pauseMapUI. It resumes the delegate, restores focus and resets the map skin. If a
     * map exists, it then rebinds suspend views, injects the delegate and enables touch. Seamless
     * indoor zoom click is set to false here as well, as in pause.
     */
    public final void resumeMapUI() {
        IPoiDetailDelegate iPoiDetailDelegate = this.poiDetailDelegate;
        if (iPoiDetailDelegate != null) {
            iPoiDetailDelegate.onResume();
        }
        // Restores focus from the key saved by pauseMapUI before the map views are rebound.
        refreshFocusState();
        this.host.resetMapSkinState();
        IMapManager mapManager = this.host.getMapManager();
        if (mapManager != null) {
            mapManager.getOverlayManager().getTrafficPointOverlay().setOpenLayerInteractiveListener(null);
            this.host.bindMapSuspendView();
            injectPoiDelegate();
            IMapView mapView = getGLMapView();
            if (mapView != null) {
                mapView.setTouchEnable(true);
            }
            ISuspendEventController suspendEventController = AMapServiceManager.getService(ISuspendEventController.class);
            if (suspendEventController != null) {
                suspendEventController.setZoomClickSeamlessIndoor(false);
            }
            IScaleView scaleView = null;
            ISuspendWidgetHelper helper = null;
            // Only AbstractBaseMapPage hosts expose a suspend widget helper; for any other host
            // the scale view stays null and the logo status is left unchanged.
            if (this.host instanceof AbstractBaseMapPage) {
                helper = ((AbstractBaseMapPage) this.host).getSuspendWidgetHelper();
            }
            if (helper != null) {
                scaleView = helper.getScaleView();
            }
            if (scaleView != null) {
                scaleView.changeLogoStatus(true);
            }
            scaleView = null;
            helper = null;
            if (this.host instanceof AbstractBaseMapPage) {
                helper = ((AbstractBaseMapPage) this.host).getSuspendWidgetHelper();
            }
            if (helper != null) {
                scaleView = helper.getScaleView();
            }
            if (scaleView != null) {
                scaleView.changeLogoStatus(true);
            }
        }
    }

    /**
     * Restores saved focus and decides whether to move the map. When a tip is showing, it takes
     * the focused point from the restored entries. The point is used if the tip is the POI detail
     * view, the POI tip view, a RecyclableViewPager, or a view whose tag equals the focused item's
     * Tag. For the GPS tip view, it uses the point LocationService2 returns for getPointAt(5).
     */
    public final void refreshFocusState() {
        View currentTips = null;
        if (this.host.getBottomTipsContainer() != null) {
            currentTips = this.host.getBottomTipsContainer().getCurrentTips();
        }
        if (null instanceof ReleatedTrafficEventContract.IReleatedTrafficEventOwner) {
            ((ReleatedTrafficEventContract.IReleatedTrafficEventOwner) null).getReleatedTrafficEventHandler();
            throw null;
        }
        // Decides the fallback restore calls below, which pass clearFocus true instead of false.
        boolean needHandleTrafficLabelClick = this.poiDetailDelegate != null && this.poiDetailDelegate.isTrafficItemDialogShowing();
        IMapManager mapManager = this.host.getMapManager();
        if (currentTips != null) {
            AbstractPoiDetailView poiDetailView = this.poiDetailDelegate.getpoiDetailView();
            IPoiTipView iPoiTipView = this.poiDetailDelegate.getIPoiTipView();
            AbstractGpsTipView gpsTipView = this.poiDetailDelegate.getgpsTipView();
            PointOverlayItem poiFocus = null;
            // Restores focus with clearing and returns the saved entries, or null without a map
            // manager.
            ArrayList poiItems = getFocusedPoiItems(mapManager, true);
            if (poiItems != null) {
                SavedPointEntry savedPointEntry = null;
                // Keeps the non-null entry with an overlay item whose savedPointType has the
                // lowest ordinal; ties keep the earlier entry. Example: ordinals 2, 0, 0 select
                // the second entry.
                Iterator it = poiItems.iterator();
                while (it.hasNext()) {
                    SavedPointEntry savedPointEntry2 = (SavedPointEntry) it.next();
                    if (!(savedPointEntry2 == null || savedPointEntry2.overlayItem == null)) {
                        if (savedPointEntry == null) {
                            savedPointEntry = savedPointEntry2;
                        } else if (savedPointEntry.savedPointType.ordinal() > savedPointEntry2.savedPointType.ordinal()) {
                            savedPointEntry = savedPointEntry2;
                        }
                    }
                }
                if (savedPointEntry != null) {
                    poiFocus = savedPointEntry.overlayItem;
                }
            }
            GeoPoint geoPoint = null;
            // The tag match needs a focused item with a non-null Tag equal to the tip's tag; in
            // these four cases the target is the focused item's point, if it has one.
            if ((poiDetailView != null && currentTips.equals(poiDetailView)) || ((iPoiTipView != null && currentTips.equals(iPoiTipView.getView())) || (currentTips instanceof RecyclableViewPager) || (poiFocus != null && poiFocus.Tag != null && poiFocus.Tag.equals(currentTips.getTag())))) {
                if (poiFocus != null && poiFocus.getGeoPoint() != null) {
                    geoPoint = poiFocus.getGeoPoint();
                }
            } else if (gpsTipView != null && currentTips.equals(gpsTipView)) {
                geoPoint = BundleServiceLocator.getInstance().getBundleService(LocationService2.class).getPointAt(5);
                if (needHandleTrafficLabelClick) {
                    getFocusedPoiItems(mapManager, true);
                }
            }
            // Moves the map only when a target point exists, the host is an AbstractBaseMapPage
            // whose suspend manager exists and whose GPS manager is following, the tip is not a
            // RecyclableViewPager, and the point lies outside the visible bounds.
            if (geoPoint != null && (this.host instanceof AbstractBaseMapPage) && ((AbstractBaseMapPage) this.host).getSuspendManager() != null && ((AbstractBaseMapPage) this.host).getSuspendManager().getGpsManager().isGpsFollowed()) {
                if (!(currentTips instanceof RecyclableViewPager)) {
                    IMapView mapView = getGLMapView();
                    if (mapView != null && !isInVisibleRangeWhenRecoverCenter(geoPoint)) {
                        mapView.setMapCenter(geoPoint.x, geoPoint.y);
                    }
                }
            } else if (needHandleTrafficLabelClick) {
                getFocusedPoiItems(mapManager, true);
            }
        } else if (needHandleTrafficLabelClick) {
            getFocusedPoiItems(mapManager, true);
        } else {
            getFocusedPoiItems(mapManager, false);
        }
    }

    public final void setIsHideAllOpenLayerCustomize(boolean isHide) {
        this.hideAllOpenLayer = isHide;
    }

    public final boolean getIsHideAllOpenLayerCustomize() {
        return this.hideAllOpenLayer;
    }

    public final boolean isGpsTipDisable() {
        return false;
    }

    /**
     * Restores the overlay focus saved under saveFocusKey and returns the saved entries;
     * clearFocus is passed through unchanged. Returns null when there is no map manager. The cast
     * expects an OverlayManagerImpl.
     */
    public final ArrayList<SavedPointEntry> getFocusedPoiItems(IMapManager mapManager, boolean clearFocus) {
        if (mapManager == null) {
            return null;
        }
        return ((OverlayManagerImpl) mapManager.getOverlayManager()).restoreFocus(this.saveFocusKey, clearFocus);
    }

    public final int getSaveOverlayFocusKey() {
        return this.saveFocusKey;
    }

    /**
     * Requires the host to have a map manager, since it is dereferenced directly.
     */
    public final void deleteCurrentFocusKey() {
        this.host.getMapManager().getOverlayManager().deleteSaveFocusKey(this.saveFocusKey);
    }

    /**
     * Returns false only for PAGE; returns true for every other detail type.
     */
    public final boolean isFooterMapPointRequestOutter() {
        switch (this.host.getPoiDetailType()) {
            case PAGE:
                return false;
            default:
                return true;
        }
    }

    /**
     * Clears the traffic point overlay only while the traffic item dialog is showing. It then
     * always dismisses the host's traffic report dialog, and clears the subway highlight when a
     * map view exists.
     */
    public final void onPageCover() {
        if (this.poiDetailDelegate.isTrafficItemDialogShowing()) {
            IMapManager mapManager = this.host.getMapManager();
            if (mapManager != null) {
                mapManager.getOverlayManager().getTrafficPointOverlay().clear();
            }
        }
        this.host.dismissTrafficReportDialog();
        IMapView mapView = getGLMapView();
        if (mapView != null) {
            mapView.clearHightSubway();
        }
    }

    /**
     * Destroys host overlays before destroying the delegate. It then detaches the delegate from
     * the overlay manager when a tips container exists; that step dereferences the map manager
     * directly.
     */
    public final void onPageDestroy() {
        this.host.destroyOverlays();
        if (this.poiDetailDelegate != null) {
            this.poiDetailDelegate.onDestroy();
        }
        IMapView mapView = getGLMapView();
        if (mapView != null) {
            mapView.clearHightSubway();
        }
        if (this.host.getBottomTipsContainer() != null) {
            ((OverlayManagerImpl) this.host.getMapManager().getOverlayManager()).setPoiDetailDelegate(null);
        }
    }

    public final void onPageNewNodeFragmentBundle(PageBundle arguments) {
        injectPoiDelegate();
    }

    /**
     * Cleans up the host's sync popup, then pauseMapUI saves focus and unbinds the map.
     */
    public final void onPagePause() {
        this.host.cleanUpSyncPopupWindow();
        pauseMapUI();
    }

    /**
     * Registers the cloud sync listener and resumes the map UI, then sets the delegate on the
     * overlay manager again. That last step needs a map manager whenever a tips container exists.
     */
    public final void onPageResume() {
        this.host.registerCloudSyncListener();
        resumeMapUI();
        if (this.host.getBottomTipsContainer() != null) {
            ((OverlayManagerImpl) this.host.getMapManager().getOverlayManager()).setPoiDetailDelegate(poiDetailDelegate);
        }
    }

    /**
     * Casts the delegate to PoiDetailDelegate and binds host into it, so init must have run first.
     * It then registers a page state listener that wraps this object.
     */
    public final void onCreate(Context context) {
        ((PoiDetailDelegate) this.poiDetailDelegate).bindHost(this.host);
        AMapPageUtil.setPageStateListener(null, new PoiPageStateListener(this));
    }

    /**
     * Starts a full error report with the map manager and the empty callback; nothing happens
     * without the service.
     */
    public final void onReportErrorClick() {
        IErrorReportStarter errorReport = AMapServiceManager.getService(IErrorReportStarter.class);
        if (errorReport != null) {
            errorReport.doReportError(this.host.getMapManager(), this.errorCallback);
        }
    }

    public final SlidePanelManager getSlidePanelManager() {
        return this.slidePanelManager;
    }

    public final IPoiDetailDelegate getPoiDetailDelegate() {
        return this.poiDetailDelegate;
    }
}
