/*
 * Declares the calls a map page presenter hands over to a delegate, tied to the page type it
 * serves. It mirrors much of the page delegate: the same map engine callbacks for clicks,
 * gestures, animations and surface changes, plus presenter lifecycle steps and handling of the
 * back button and key presses. A dispatch record can be set with setDispatchRecord and read back
 * with getDispatchRecord.
 */
package com.autonavi.map.fragmentcontainer.page;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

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
public interface IAbstractBaseMapPagePresenterDelegate<Page extends IMapPage> {

    /**
     * Contract for a GPS tip view: it supplies its Android View, can be reset, and takes the id of
     * the page that opened it as an int.
     */
    public interface IGPSTipView {
        View getView();

        void reset();

        void setFromPageID(int pageId);
    }

    MapMethodDispatchRecord getDispatchRecord();

    /**
     * The return type is fully qualified because the type parameter named Page hides any import of
     * com.autonavi.common.Page in this interface.
     */
    com.autonavi.common.Page.ON_BACK_TYPE onBackPressed();

    boolean onBlankClick();

    void onConfigurationChanged(Configuration configuration);

    void onDestroy();

    void onDoubleTap();

    boolean onEngineActionGesture(GLGestureCallbackParam gLGestureCallbackParam);

    void onEngineVisible(int engineId, boolean visible);

    boolean onFocusClear();

    void onHoveBegin();

    boolean onKeyDown(int keyCode, KeyEvent keyEvent);

    boolean onLabelClick(List<MapLabelItem> labels);

    boolean onLineOverlayClick(long overlayId);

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
     * As on the page delegate, this variant adds the old width and height beside the new size.
     */
    void onMapSurfaceSyncChanged(int width, int height, int oldWidth, int oldHeight);

    boolean onMapTouchEvent(MotionEvent motionEvent);

    void onMoveBegin();

    boolean onNoBlankClick();

    void onPageCreated();

    void onPause();

    boolean onPointOverlayClick(long overlayId, int itemIndex);

    void onResume();

    void onScaleRotateBegin();

    void onSelectSubWayActive(List<Long> subwayIds);

    boolean onShowGpsTipView(int state, IGpsOverlay iGpsOverlay);

    boolean onShowPoiTipView(PageBundle pageBundle, int type);

    void onSizeChanged(int width, int height, int oldWidth, int oldHeight);

    void onStart();

    void onStop();

    void onZoomOutTap();

    void rebindMapWidgetIfNeeded();

    /**
     * Replaces the record that getDispatchRecord hands back.
     */
    void setDispatchRecord(MapMethodDispatchRecord mapMethodDispatchRecord);

    void setMapCommonOverlayListener(boolean enable);
}
