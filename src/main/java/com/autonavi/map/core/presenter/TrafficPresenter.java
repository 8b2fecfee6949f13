package com.autonavi.map.core.presenter;

import android.view.View;

import com.autonavi.map.core.IMapManager;
import com.autonavi.map.core.view.MvpImageView;
import com.autonavi.map.mapinterface.IMapView;

/**
 * The real-time traffic button of a map page: a tap switches it on or off, and the button shows
 * whether it is on.
 */
public class TrafficPresenter {
    private final IMapManager mMapManager;
    private final boolean mNeedGroup;
    private MvpImageView mView;
    private boolean mSelected;

    public TrafficPresenter(IMapManager mapManager, boolean needGroup) {
        mMapManager = mapManager;
        mNeedGroup = needGroup;
    }

    public void attachView(MvpImageView view) {
        mView = view;
        IMapView mapView = mMapManager == null ? null : mMapManager.getMapView();
        if (mapView != null && mapView.getAMapController() != null) {
            mSelected = mapView.getAMapController().getTrafficState(mapView.getEngineID());
        }
        view.setSelected(mSelected);
        view.setOnClickListener(v -> setSelected(!mSelected));
    }

    /** Switches the map's traffic layer and shows it on the button. */
    public void setSelected(boolean selected) {
        mSelected = selected;
        if (mView != null) {
            mView.setSelected(selected);
        }
        IMapView mapView = mMapManager == null ? null : mMapManager.getMapView();
        if (mapView != null && mapView.getAMapController() != null) {
            mapView.getAMapController().setTrafficState(mapView.getEngineID(), selected);
        }
    }

    public boolean isSelected() {
        return mSelected;
    }
}
