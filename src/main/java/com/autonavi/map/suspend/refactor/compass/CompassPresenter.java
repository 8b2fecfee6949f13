package com.autonavi.map.suspend.refactor.compass;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.autonavi.map.core.IMapManager;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;

/**
 * Turns the compass with the map and, on a tap, turns the map back to north.
 */
public class CompassPresenter implements ICompassPresenterForPage {
    private final ISuspendManagerHost mHost;
    private final boolean mSearchPoiBoardModel;
    private final Context mContext;
    private ICompassView mView;
    private float mMapAngle;
    private float mCameraAngle;

    public CompassPresenter(ISuspendManagerHost host, boolean searchPoiBoardModel, Context context) {
        mHost = host;
        mSearchPoiBoardModel = searchPoiBoardModel;
        mContext = context;
    }

    @Override
    public void attachView(ICompassView view) {
        mView = view;
        view.setOnClickListener(this::onClick);
        paintCompass();
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.setOnClickListener(null);
        }
        mView = null;
    }

    /** The compass view; one is made and attached on the first call. */
    @Override
    public ICompassView getCompassView() {
        if (mView == null) {
            attachView(new CompassView(mContext));
        }
        return mView;
    }

    @Override
    public void onClick(View view) {
        IMapManager mapManager = mHost == null ? null : mHost.getMapManager();
        IMapView mapView = mapManager == null ? null : mapManager.getMapView();
        if (mapView != null && mapView.getAMapController() != null) {
            mapView.getAMapController().setMapAngle(mapView.getEngineID(), 0f);
        }
    }

    @Override
    public void onCompassAngleChanged(float mapAngle, float cameraAngle) {
        mMapAngle = mapAngle;
        mCameraAngle = cameraAngle;
        paintCompass();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        paintCompass();
    }

    @Override
    public void paintCompass() {
        if (mView == null) {
            return;
        }
        ICompassWidget widget = mView.getCompassWidget();
        if (widget instanceof CompassWidget) {
            ((CompassWidget) widget).setAngles(mMapAngle, mCameraAngle);
        }
        widget.paintCompass();
    }
}
