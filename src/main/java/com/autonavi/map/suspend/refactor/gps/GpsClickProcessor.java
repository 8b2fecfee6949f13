package com.autonavi.map.suspend.refactor.gps;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.amap.api.services.support.GpsButtonStateCallback;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;

/**
 * Handles the GPS button: each state the controller takes shows on the bound buttons; a tap goes to
 * the page's own click handler when it registered one, otherwise a new location fix and the map
 * moved to it. The process listener hears the steps of each tap.
 */
public final class GpsClickProcessor implements IGPSBtnController.IGPSBtnListener {
    private final ISuspendManagerHost mHost;
    private final GPSBtnControllerImpl mBtnController;
    private final GpsMapControllerImpl mMapController;

    public IGpsPresenter.IGPSButtonClick buttonClick;
    public IGPSClickProcessListener clickListener;
    /** The log version of the bound button, reported with its clicks. */
    public String logVersionState;

    public GpsClickProcessor(ISuspendManagerHost host, GPSBtnControllerImpl btnController,
                             GpsMapControllerImpl mapController) {
        mHost = host;
        mBtnController = btnController;
        mMapController = mapController;
        // The controller holds its listeners weakly; the manager core keeps this processor.
        btnController.addListener(this);
    }

    /** The bound buttons show the state that the controller is now in. */
    @Override
    public void onStateChanged(int state, int lastState) {
        mBtnController.widgetBinding.buttons.notifyListeners(new GpsButtonStateCallback(state));
    }

    @Override
    public void onClicked(View view) {
        IGPSClickProcessListener listener = clickListener;
        if (listener != null) {
            listener.onClickBefore();
        }
        if (buttonClick != null) {
            buttonClick.onClick(view);
        } else {
            Context context = mHost == null ? null : mHost.getContext();
            if (context instanceof Activity) {
                mMapController.doLocation((Activity) context);
            }
            mMapController.animToGPSLocationCenter();
        }
        if (listener != null) {
            listener.onClickDoing();
            listener.onClickEnd();
        }
    }
}
