package com.autonavi.map.suspend.refactor;

import com.autonavi.ae.gmap.indoor.IndoorBuilding;
import com.autonavi.map.suspend.refactor.compass.CompassEventListener;

/**
 * Hands the map's events to the floating widgets over it (compass, scale line, zoom, floors,
 * logo) and tells its listeners about them.
 */
public interface ISuspendEventController {
    interface OnFloorStateUpdateListener {
        void indoorBuildingActivity(IndoorBuilding building);
    }

    interface OnMapLayerDrawerDismissListener {
        void onMapLayerDrawerDismiss();
    }

    interface OnOrientationChangeListener {
        void onOrientationChanged(boolean isPoiMode);
    }

    interface OnResetViewStateListener {
        void onResetViewState();
    }

    interface ScaleLineEventListener {
        void refreshScaleLineView(int level);
    }

    interface ITrafficConditionStateListener {
        void onTrafficConditionStateChange(boolean state);
    }

    interface ZoomButtonStateListener {
        void updateZoomButtonState();
    }

    interface OnIndoorBuildingActiveListenr {
        /** True if the listener took the building. */
        boolean onIndoorBuildingActive(IndoorBuilding building);
    }

    interface OnIndoorActiveForSSListenr {
        void onIndoorActive(int state, IndoorBuilding building);
    }

    boolean init();

    void destroy();

    void addCompassEventListener(CompassEventListener listener);

    void addFloorStateUpdateListener(OnFloorStateUpdateListener listener);

    void addMapLayerDrawerDismissListener(OnMapLayerDrawerDismissListener listener);

    void addOrientationChangeListener(OnOrientationChangeListener listener);

    void addResetViewStateListener(OnResetViewStateListener listener);

    void addScaleLineEventListener(ScaleLineEventListener listener);

    void addTrafficConditionStateListener(ITrafficConditionStateListener listener);

    void removeTrafficConditionStateListener(ITrafficConditionStateListener listener);

    void addZoomButtonStateListener(ZoomButtonStateListener listener);

    void setOnIndoorBuildingActiveListener(OnIndoorBuildingActiveListenr listener);

    void setmOnIndoorActiveListenerForSS(OnIndoorActiveForSSListenr listener);

    void cancelChangeLogoStatus();

    void changeLogoStatusImmediately(boolean logoStatus);

    void dismissMapLayerDrawer();

    void doPaintCompass();

    void doRefreshScaleLineView();

    void fadeCompassWidget(int fadeType);

    void paintCompass(int compassState);

    void refreshScaleLineView(int level);

    void indoorBuildingActivity(int state, IndoorBuilding building);

    boolean isFullScreen();

    void setFullScreen(boolean fullScreen);

    boolean isZoomClickSeamlessIndoor();

    void setZoomClickSeamlessIndoor(boolean seamless);

    void notifyTrafficConditionStateChange(boolean state);

    void onOrientationChanged(boolean isPoiMode);

    void resetViewState();

    void setFrontViewVisibility(int viewId, boolean visible);

    void setScaleColor(int color, int textColor, int outlineColor);

    void updateSuspendBtnView();

    void updateZoomButtonState();

    void updateZoomViewVisibility();
}
