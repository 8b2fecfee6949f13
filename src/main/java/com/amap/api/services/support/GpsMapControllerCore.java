package com.amap.api.services.support;

import android.app.Activity;

import com.amap.AppInterfaces;
import com.amap.location.api.ILocationService;
import com.amap.location.type.location.Location;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.core.IOverlayManager;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.suspend.IGpsLayer;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;
import com.autonavi.map.suspend.refactor.gps.IGPSBtnController;
import com.autonavi.map.suspend.refactor.gps.IGpsMapController;

/**
 * The map side of the GPS button: turns location fixes and failures into button states, keeps the
 * map centred on the fix while the button follows it, and tells the commute tip of the fixes.
 */
public final class GpsMapControllerCore {
    public static boolean mapFirstFrameDrawn;

    public boolean reportUserInfo;
    public boolean moveMapOnFix = true;
    public boolean gpsLayerAttached;
    public IGpsMapController.CommuteTipLocationChangedListener commuteTipListener;

    public ISuspendManagerHost host;
    public IGPSBtnController btnController;
    private boolean firstFix = true;

    public void init(ISuspendManagerHost host, IGPSBtnController btnController) {
        this.host = host;
        this.btnController = btnController;
    }

    /** The GPS layer of the host's map; null while there is no map. */
    public IGpsLayer getGpsLayer() {
        IMapManager mapManager = host == null ? null : host.getMapManager();
        IOverlayManager overlayManager = mapManager == null ? null : mapManager.getOverlayManager();
        return overlayManager == null ? null : overlayManager.getGpsLayer();
    }

    /**
     * A fix turns the button on (back to its last fixed state when it showed no fix), reaches the
     * commute tip, and moves the map when the button follows the location.
     */
    public void onGetLocationSuccess() {
        if (btnController == null) {
            return;
        }
        btnController.setGpsOn(true);
        if (btnController.getGpsState() == 0) {
            btnController.setLastFixState();
        }
        GeoPoint point = latestPoint();
        if (point != null && commuteTipListener != null) {
            if (firstFix) {
                commuteTipListener.onFirstTimeLocationSuccess();
            }
            commuteTipListener.onLocationChanged(point);
        }
        if (point != null) {
            firstFix = false;
        }
        if (moveMapOnFix && btnController.isGpsFollowed()) {
            animToGPSLocationCenter();
        }
    }

    /** Without a fix the button shows no location. */
    public void onGetLocationFailure() {
        if (btnController == null) {
            return;
        }
        btnController.setGpsOn(false);
        btnController.setGpsState(0);
    }

    /** Locating from a page: with a fix the map follows it, else the button shows no location. */
    public void doLocation(Activity activity) {
        if (btnController == null) {
            return;
        }
        if (btnController.isGpsON()) {
            btnController.setGpsState(2);
            animToGPSLocationCenter();
        } else {
            btnController.setGpsState(0);
        }
    }

    /** Moves the map's centre to the latest fix. */
    public void animToGPSLocationCenter() {
        GeoPoint point = latestPoint();
        IMapManager mapManager = host == null ? null : host.getMapManager();
        IMapView mapView = mapManager == null ? null : mapManager.getMapView();
        if (point != null && mapView != null) {
            mapView.setMapCenter(point.x, point.y);
        }
    }

    /** Follows the location in 3D while there is a fix. */
    public void lockGpsButton3D() {
        if (btnController != null && btnController.isGpsON()) {
            btnController.setGpsState(6);
        }
    }

    /** Stops following the location; the button shows the location only. */
    public void unLockGpsButton() {
        if (btnController != null && btnController.isGpsFollowed()) {
            btnController.setGpsState(1);
        }
    }

    /** Follows in 2D again where the button followed in 3D. */
    public void resetGpsBtn3DTo2D() {
        if (btnController != null && btnController.isGpsCenter3DLocked()) {
            btnController.setGpsState(2);
        }
    }

    public void setGpsState(int state) {
        if (btnController != null) {
            btnController.setGpsState(state);
        }
    }

    public void setDSLGpsState(int state) {
        if (btnController != null) {
            btnController.setDSLGpsState(state);
        }
    }

    public void setGpsButtonState(int state) {
        setGpsState(state);
    }

    public void setDSLGpsButtonState(int state) {
        setDSLGpsState(state);
    }

    private static GeoPoint latestPoint() {
        ILocationService service = AppInterfaces.getLocationService();
        Location location = service == null ? null : service.getLatestLocation();
        return location == null ? null : new GeoPoint(location.getLongitude(), location.getLatitude());
    }
}
