/*
 * Declares the delegate a base map page uses for POI detail, tips, traffic reporting, cloud sync
 * popups, open-layer interaction and saved focus. It extends IPoiDetailPage and
 * OpenLayerInteractiveListener and declares some of their methods again. It adds page-prefixed
 * versions of the lifecycle and map callbacks, such as onPageResume and onPageMapSingleClick,
 * which the host page calls into.
 */
package com.autonavi.map.fragmentcontainer.page;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.ae.gmap.glinterface.MapLabelItem;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.SlidePanelManager;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.maplayer.OpenLayerInteractiveListener;
import com.autonavi.map.poi.IPoiDetailDelegate;
import com.autonavi.map.poi.IPoiDetailHost;
import com.autonavi.map.poi.IPoiDetailPage;
import com.autonavi.map.poi.IPoiTipView;
import com.autonavi.map.poi.ITipContainer;
import com.autonavi.minimap.HostKeep;

import java.util.List;

@HostKeep
public interface IMapBasePageDelegate extends IPoiDetailPage, OpenLayerInteractiveListener {
    /**
     * Each method marked Override must exist in IPoiDetailPage or OpenLayerInteractiveListener
     * with the same signature, or compilation fails.
     */
    @Override
    void OnTrafficLabelClick();

    @Override
    void OnTrafficLabelClickCancel();

    void bindGpsWidget();

    void cleanUpSyncPopupWindow();

    void deleteCurrentFocusKey();

    void dismissTip();

    void dismissTrafficReportDialog();

    /**
     * Deprecated, like getTipContainer below, yet both still belong to the contract, so every
     * implementer must provide them.
     */
    @Deprecated
    boolean dismissViewFooter();

    void doFastReportError(String reportType);

    boolean getIsHideAllOpenLayerCustomize();

    IPoiDetailDelegate getPoiDetailDelegate();

    IPoiDetailHost.POI_DETAIL_TYPE getPoiDetailType();

    int getSaveOverlayFocusKey();

    SlidePanelManager getSlidePanelManager();

    @Deprecated
    ITipContainer getTipContainer();

    int getTrafficEventSource();

    void hideSyncPopupWindow();

    void init(IPoiDetailHost iPoiDetailHost);

    void injectPoiDelegate();

    boolean isAlwaysMoveToCenterWhenRestoreFocus();

    boolean isFooterMapPointRequestOutter();

    @Override
    boolean isGpsTipDisable();

    boolean isInVisibleRangeWhenRecoverCenter(GeoPoint geoPoint);

    @Override
    boolean isUsePoiDelegate();

    /**
     * IPage and the page delegate declare the same onCreate(Context) signature, so one class
     * implementing more than one of them needs a single method.
     */
    void onCreate(Context context);

    boolean onMapLayerSetDefaultMode();

    void onMapPointRequestReturnNull();

    void onPageActivityResult(int requestCode, int resultCode, Intent intent);

    void onPageAppear();

    /**
     * Returns the common back type; onBackPressCQLayerController below returns the same type.
     */
    Page.ON_BACK_TYPE onPageBackPressed();

    boolean onPageBlankClick();

    void onPageConfigurationChanged(Configuration configuration);

    void onPageCover();

    void onPageCreated();

    void onPageDestroy();

    void onPageDestroyView();

    void onPageHiddenChanged(boolean hidden);

    boolean onPageKeyDown(int keyCode, KeyEvent keyEvent);

    boolean onPageLabelClick(List<MapLabelItem> labels);

    boolean onPageLineOverlayClick(long overlayId);

    void onPageMapAnimationFinished(int animationId);

    /**
     * The boolean tells whether the level change is a zoom in.
     */
    boolean onPageMapLevelChange(boolean zoomIn);

    boolean onPageMapLongPress(MotionEvent motionEvent, GeoPoint geoPoint);

    boolean onPageMapMotionStop();

    boolean onPageMapSingleClick(MotionEvent motionEvent, GeoPoint geoPoint);

    void onPageMapSurfaceChanged(int width, int height);

    void onPageMapSurfaceCreated();

    void onPageMapSurfaceDestroy();

    boolean onPageMapTouchEvent(MotionEvent motionEvent);

    void onPageNewNodeFragmentBundle(PageBundle pageBundle);

    boolean onPageNoBlankClick();

    boolean onPageNonFeatureClick();

    /**
     * onPagePausePost and onPageResumePost are entry points apart from onPagePause and
     * onPageResume, so a host must call each one it wants run.
     */
    void onPagePause();

    void onPagePausePost();

    boolean onPagePointOverlayClick(long overlayId, int itemIndex);

    void onPageResult(int requestCode, Page.ResultType resultType, PageBundle pageBundle);

    void onPageResume();

    void onPageResumePost();

    void onPageStart();

    void onPageStop();

    void onPageWindowFocusChanged(boolean hasFocus);

    void onTipDimiss();

    boolean onTipRefreshCallbackForCQView(POI poi);

    void onTipShow();

    void onTrunPoiDetialPage();

    void pauseMapUI();

    void refreshSaveOtherChildrenState();

    void registerCloudSyncListener();

    void removeSavedFocus();

    void resumeMapUI();

    /**
     * Paired with getIsHideAllOpenLayerCustomize above, which reads back the flag set here.
     */
    void setIsHideAllOpenLayerCustomize(boolean hide);

    void showDefaultMapTip();

    void showSyncPopupWindow();

    void showViewFooter(View view);

    void unregisterCloudSyncListener();

    Page.ON_BACK_TYPE onBackPressCQLayerController();

    @Override
    void onPageGpsBtnClicked();

    IMapView getGLMapView();

    void onReportErrorClick();

    /**
     * Both onStartDetail overloads override a supertype method: one starts from a plain View, the
     * other from a typed tip view.
     */
    @Override
    void onStartDetail(POI poi, View view);

    @Override
    void onStartDetail(POI poi, IPoiTipView<?> iPoiTipView);
}
