/*
 * Contract for the GPS handling that moves the map. init takes both the suspend host and a button
 * controller. The controller receives location success and failure results and centers the map on
 * the GPS position, with optional animation. It pushes states to the GPS button, with separate DSL
 * variants, and also exposes the GPS layer and the 3D lock state.
 */
package com.autonavi.map.suspend.refactor.gps;

import android.app.Activity;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.suspend.IGpsLayer;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;

public interface IGpsMapController {

    void init(ISuspendManagerHost suspendManagerHost, IGPSBtnController controller);

    void setGpsAttached();

    void setGpsDetached();

    boolean isGpsAttach();

    void setGpsState(@IGPSButton.State int state);

    void setDSLGpsState(@IGPSButton.State int state);

    void setDSLGpsButtonState(@IGPSButton.State int state);

    void setGpsButtonState(@IGPSButton.State int state);

    void doLocation(Activity activity);

    void onGetLocationSuccess();

    void onGetLocationFailure();

    void animToGPSLocationCenter();

    void setAnimateToGpsLocation(boolean animate);

    boolean getAnimateToGpsLocation();

    IGpsLayer getGpsLayer();

    void lockGpsButton3D();

    void unLockGpsButton();

    void resetGpsBtn3DTo2D();

    void setLocationChangedListener(CommuteTipLocationChangedListener listener);

    void setIsDrawFirstFrame(boolean isDrawFirstFrame);

    void setNeedReportUserInfo(boolean isNeed);

    /**
     * Callbacks for the first successful fix and for a new GeoPoint position.
     */
    interface CommuteTipLocationChangedListener {
        void onFirstTimeLocationSuccess();

        void onLocationChanged(GeoPoint geoPoint);
    }
}
