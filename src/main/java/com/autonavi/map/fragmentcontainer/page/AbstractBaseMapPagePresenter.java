/*
 * Binds a map page's presenter to a delegate supplied by the IMapPageService bundle service, so
 * map, gesture, surface and overlay callbacks each forward to it with their arguments unchanged.
 * Lifecycle, configuration, size and key callbacks first run the MultiStyleBasePresenter version
 * and then the delegate, while onResume rebinds the map widget before either. The delegate is
 * created per presenter with this instance, and the constructor gives it a fresh
 * MapMethodDispatchRecord. Back handling prefers the delegate's answer and asks the superclass
 * only when the delegate returns null.
 */
package com.autonavi.map.fragmentcontainer.page;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.amap.api.services.support.BundleServiceManager;
import com.autonavi.ae.gmap.gesture.GLGestureCallbackParam;
import com.autonavi.ae.gmap.glanimation.GLAnimationCallbackParam;
import com.autonavi.ae.gmap.glinterface.MapLabelItem;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.fragmentcontainer.page.mappage.MapMethodDispatchRecord;
import com.autonavi.map.mapinterface.IGpsOverlay;
import com.autonavi.minimap.HostKeep;

import java.util.List;

@HostKeep
public abstract class AbstractBaseMapPagePresenter<Page extends IMapPage> extends MultiStyleBasePresenter<Page> implements IMapPagePresenter {
    /**
     * Assigned during field initialization, which Java runs after super(page) returns and before
     * the constructor body, so it is still null while the superclass constructor executes.
     * getAbsBaseMapPresenterDelegate is handed this presenter as it is built.
     */
    public final IAbstractBaseMapPagePresenterDelegate<Page> abstractBaseMapPagePresenterDelegate = BundleServiceManager.getInstance().getBundleService(IMapPageService.class).getAbsBaseMapPresenterDelegate(this);

    public AbstractBaseMapPagePresenter(Page page) {
        super(page);
        // Each presenter instance gives its delegate a new MapMethodDispatchRecord, installed once
        // the field initializer above has run.
        this.abstractBaseMapPagePresenterDelegate.setDispatchRecord(new MapMethodDispatchRecord());
    }

    private void setMapCommonOverlayListener(boolean z) {
        this.abstractBaseMapPagePresenterDelegate.setMapCommonOverlayListener(z);
    }

    @Override
    public com.autonavi.common.Page.ON_BACK_TYPE onBackPressed() {
        // A null result means the delegate has no answer for this press; any non-null ON_BACK_TYPE
        // is returned as is and super.onBackPressed() is skipped, so the base handling runs only
        // in the null case.
        com.autonavi.common.Page.ON_BACK_TYPE onBackPressed = this.abstractBaseMapPagePresenterDelegate.onBackPressed();
        return onBackPressed == null ? super.onBackPressed() : onBackPressed;
    }

    @Override
    public boolean onBlankClick() {
        // Click, gesture and overlay results like this one come from the delegate alone; the
        // superclass is not consulted for these booleans.
        return this.abstractBaseMapPagePresenterDelegate.onBlankClick();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.abstractBaseMapPagePresenterDelegate.onConfigurationChanged(configuration);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.abstractBaseMapPagePresenterDelegate.onDestroy();
    }

    @Override
    public void onDoubleTap() {
        this.abstractBaseMapPagePresenterDelegate.onDoubleTap();
    }

    @Override
    public boolean onEngineActionGesture(GLGestureCallbackParam gLGestureCallbackParam) {
        return this.abstractBaseMapPagePresenterDelegate.onEngineActionGesture(gLGestureCallbackParam);
    }

    @Override
    public void onEngineVisible(int i, boolean z) {
        this.abstractBaseMapPagePresenterDelegate.onEngineVisible(i, z);
    }

    @Override
    public boolean onFocusClear() {
        return this.abstractBaseMapPagePresenterDelegate.onFocusClear();
    }

    @Override
    public void onHoveBegin() {
        this.abstractBaseMapPagePresenterDelegate.onHoveBegin();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The superclass still sees every key press, but its boolean is discarded; whether the key
        // counts as handled depends solely on the delegate.
        super.onKeyDown(i, keyEvent);
        return this.abstractBaseMapPagePresenterDelegate.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onLabelClick(List<MapLabelItem> list) {
        return this.abstractBaseMapPagePresenterDelegate.onLabelClick(list);
    }

    @Override
    public boolean onLineOverlayClick(long j) {
        return this.abstractBaseMapPagePresenterDelegate.onLineOverlayClick(j);
    }

    @Override
    public void onMapAnimationFinished(int i) {
        // The int overload and the GLAnimationCallbackParam overload below go to the matching
        // delegate overloads rather than one converting to the other.
        this.abstractBaseMapPagePresenterDelegate.onMapAnimationFinished(i);
    }

    @Override
    public void onMapAnimationFinished(GLAnimationCallbackParam gLAnimationCallbackParam) {
        this.abstractBaseMapPagePresenterDelegate.onMapAnimationFinished(gLAnimationCallbackParam);
    }

    @Override
    public boolean onMapLevelChange(boolean z) {
        return this.abstractBaseMapPagePresenterDelegate.onMapLevelChange(z);
    }

    @Override
    public boolean onMapLongPress(MotionEvent motionEvent, GeoPoint geoPoint) {
        return this.abstractBaseMapPagePresenterDelegate.onMapLongPress(motionEvent, geoPoint);
    }

    @Override
    public boolean onMapMotionStop() {
        return this.abstractBaseMapPagePresenterDelegate.onMapMotionStop();
    }

    @Override
    public void onMapRenderCompleted() {
        this.abstractBaseMapPagePresenterDelegate.onMapRenderCompleted();
    }

    @Override
    public boolean onMapSingleClick(MotionEvent motionEvent, GeoPoint geoPoint) {
        return this.abstractBaseMapPagePresenterDelegate.onMapSingleClick(motionEvent, geoPoint);
    }

    @Override
    public void onMapSurfaceChanged(int i, int i2) {
        // Surface events (created, changed, sync changed, destroy) bypass the superclass entirely
        // and reach only the delegate.
        this.abstractBaseMapPagePresenterDelegate.onMapSurfaceChanged(i, i2);
    }

    @Override
    public void onMapSurfaceCreated() {
        this.abstractBaseMapPagePresenterDelegate.onMapSurfaceCreated();
    }

    @Override
    public void onMapSurfaceDestroy() {
        this.abstractBaseMapPagePresenterDelegate.onMapSurfaceDestroy();
    }

    @Override
    public void onMapSurfaceSyncChanged(int i, int i2, int i3, int i4) {
        this.abstractBaseMapPagePresenterDelegate.onMapSurfaceSyncChanged(i, i2, i3, i4);
    }

    @Override
    public boolean onMapTouchEvent(MotionEvent motionEvent) {
        return this.abstractBaseMapPagePresenterDelegate.onMapTouchEvent(motionEvent);
    }

    @Override
    public void onMoveBegin() {
        this.abstractBaseMapPagePresenterDelegate.onMoveBegin();
    }

    @Override
    public boolean onNoBlankClick() {
        return this.abstractBaseMapPagePresenterDelegate.onNoBlankClick();
    }

    @Override
    public void onPageCreated() {
        // Page creation reaches the delegate only after the base presenter has handled it.
        super.onPageCreated();
        this.abstractBaseMapPagePresenterDelegate.onPageCreated();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.abstractBaseMapPagePresenterDelegate.onPause();
    }

    @Override
    public boolean onPointOverlayClick(long j, int i) {
        return this.abstractBaseMapPagePresenterDelegate.onPointOverlayClick(j, i);
    }

    @Override
    public void onResume() {
        // Unlike the other lifecycle hooks, work happens before super.onResume(): the map widget
        // is rebound if needed, so both the base resume and the delegate's onResume run after that
        // rebind.
        this.abstractBaseMapPagePresenterDelegate.rebindMapWidgetIfNeeded();
        super.onResume();
        this.abstractBaseMapPagePresenterDelegate.onResume();
    }

    @Override
    public void onScaleRotateBegin() {
        this.abstractBaseMapPagePresenterDelegate.onScaleRotateBegin();
    }

    @Override
    public void onSelectSubWayActive(List<Long> list) {
        this.abstractBaseMapPagePresenterDelegate.onSelectSubWayActive(list);
    }

    @Override
    public boolean onShowGpsTipView(int i, IGpsOverlay iGpsOverlay) {
        return this.abstractBaseMapPagePresenterDelegate.onShowGpsTipView(i, iGpsOverlay);
    }

    @Override
    public boolean onShowPoiTipView(PageBundle pageBundle, int i) {
        return this.abstractBaseMapPagePresenterDelegate.onShowPoiTipView(pageBundle, i);
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        // The four sizes are passed unchanged, in the same order, to the base and then the
        // delegate.
        super.onSizeChanged(i, i2, i3, i4);
        this.abstractBaseMapPagePresenterDelegate.onSizeChanged(i, i2, i3, i4);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.abstractBaseMapPagePresenterDelegate.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.abstractBaseMapPagePresenterDelegate.onStop();
    }

    @Override
    public void onZoomOutTap() {
        // Forwarded only to the delegate; no superclass call is made for zoom-out taps.
        this.abstractBaseMapPagePresenterDelegate.onZoomOutTap();
    }
}
