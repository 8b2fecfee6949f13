package com.autonavi.map.suspend.refactor.zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.autonavi.ae.gmap.AMapController;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.suspend.refactor.ISuspendManager;

/**
 * Zooms the map from the zoom buttons, and greys out the button of a direction the map cannot
 * zoom further in, showing its tip while it is pressed.
 */
public class ZoomViewPresenter implements ZoomView.OnZoomClickListener {
    private final Context mContext;
    private final ISuspendManager mSuspendManager;
    private final IMapManager mMapManager;

    public ZoomView zoomView;
    public View zoomInTip;
    public View zoomOutTip;
    public TextView zoomInTipText;
    public TextView zoomOutTipText;
    public View zoomInBtn;
    public View zoomOutBtn;

    /** Shows the tip of a disabled button while it is pressed. */
    public final View.OnTouchListener touchListener = (view, event) -> {
        View tip = view == zoomInBtn ? zoomInTip : view == zoomOutBtn ? zoomOutTip : null;
        if (tip != null && !view.isEnabled() && event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            boolean down = event.getActionMasked() == MotionEvent.ACTION_DOWN;
            tip.setVisibility(down ? View.VISIBLE : View.GONE);
        }
        return false;
    };

    public ZoomViewPresenter(Context context, ISuspendManager suspendManager, IMapManager mapManager) {
        mContext = context;
        mSuspendManager = suspendManager;
        mMapManager = mapManager;
    }

    private IMapView mapView() {
        return mMapManager == null ? null : mMapManager.getMapView();
    }

    @Override
    public void onZoomInClick(View view) {
        IMapView mapView = mapView();
        if (mapView != null && mapView.getAMapController() != null) {
            mapView.getAMapController().zoomIn(mapView.getEngineID());
        }
        refreshZoomState();
    }

    @Override
    public void onZoomOutClick(View view) {
        IMapView mapView = mapView();
        if (mapView != null && mapView.getAMapController() != null) {
            mapView.getAMapController().zoomOut(mapView.getEngineID());
        }
        refreshZoomState();
    }

    /** Enables each button while the map can still zoom that way. */
    public void refreshZoomState() {
        IMapView mapView = mapView();
        AMapController controller = mapView == null ? null : mapView.getAMapController();
        if (controller == null) {
            return;
        }
        int engineId = mapView.getEngineID();
        float zoom = controller.getZoomLevel(engineId);
        if (zoomInBtn != null) {
            zoomInBtn.setEnabled(zoom < controller.getMaxZoomLevel(engineId));
        }
        if (zoomOutBtn != null) {
            zoomOutBtn.setEnabled(zoom > controller.getMinZoomLevel(engineId));
        }
    }
}
