/*
 * Implements ISuspendEventController by forwarding calls to one SuspendEventControllerImpl created
 * with the wrapper and initialised lazily. Each forwarding method goes through getController,
 * which under the lock runs the controller's init until it first returns true. It then returns the
 * controller whether or not init succeeded. destroy only clears the initialised flag, so the next
 * call runs init again on the same instance, and the wrapper's own init does no work. The lock
 * guards just the flag check; forwarded calls and direct field reads and writes run outside it.
 */
package com.amap.api.services.support;

import com.autonavi.ae.gmap.indoor.IndoorBuilding;
import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.autonavi.map.suspend.refactor.compass.CompassEventListener;

public final class SuspendEventControllerWrapper implements ISuspendEventController {
    /**
     * Built eagerly with the wrapper and never replaced; only its init is deferred to the first
     * getController call.
     */
    public final SuspendEventControllerImpl controller = new SuspendEventControllerImpl();
    public final Object lock = new Object();
    /**
     * True once controller.init() has returned true; destroy resets it.
     */
    public boolean initialized = false;

    public final SuspendEventControllerImpl getController() {
        synchronized (this.lock) {
            if (!this.initialized) {
                // A false return leaves the flag unset, so init is retried on the next call, while
                // this call still receives the controller.
                if (controller.init()) {
                    this.initialized = true;
                }
            }
            return this.controller;

        }
    }

    @Override
    public void addCompassEventListener(CompassEventListener compassEventListener) {
        getController().addCompassEventListener(compassEventListener);
    }

    @Override
    public void addFloorStateUpdateListener(OnFloorStateUpdateListener onFloorStateUpdateListener) {
        getController().addFloorStateUpdateListener(onFloorStateUpdateListener);
    }

    @Override
    public void addMapLayerDrawerDismissListener(OnMapLayerDrawerDismissListener onMapLayerDrawerDismissListener) {
        getController().addMapLayerDrawerDismissListener(onMapLayerDrawerDismissListener);
    }

    @Override
    public void addOrientationChangeListener(OnOrientationChangeListener onOrientationChangeListener) {
        getController().addOrientationChangeListener(onOrientationChangeListener);
    }

    @Override
    public void addResetViewStateListener(OnResetViewStateListener onResetViewStateListener) {
        getController().addResetViewStateListener(onResetViewStateListener);
    }

    @Override
    public void addScaleLineEventListener(ScaleLineEventListener scaleLineEventListener) {
        getController().addScaleLineEventListener(scaleLineEventListener);
    }

    @Override
    public void addTrafficConditionStateListener(ITrafficConditionStateListener iTrafficConditionStateListener) {
        getController().addTrafficConditionStateListener(iTrafficConditionStateListener);
    }

    @Override
    public void addZoomButtonStateListener(ZoomButtonStateListener zoomButtonStateListener) {
        // Zoom listeners go to the controller's zoomController field rather than to a method on
        // the controller itself.
        getController().zoomController.addZoomButtonStateListener(zoomButtonStateListener);
    }

    @Override
    public void cancelChangeLogoStatus() {
        getController().cancelChangeLogoStatus();
    }

    @Override
    public void changeLogoStatusImmediately(boolean logoStatus) {
        getController().changeLogoStatusImmediately(logoStatus);
    }

    @Override
    public void destroy() {
        // Nothing on the controller is released here; clearing the flag only makes the next
        // getController call run controller.init() again.
        synchronized (this.lock) {
            this.initialized = false;
        }
    }

    @Override
    public void dismissMapLayerDrawer() {
        getController().dismissMapLayerDrawer();
    }

    @Override
    public void doPaintCompass() {
        getController().doPaintCompass();
    }

    @Override
    public void doRefreshScaleLineView() {
        getController().doRefreshScaleLineView();
    }

    @Override
    public void fadeCompassWidget(int fadeType) {
        getController().fadeCompassWidget(fadeType);
    }

    @Override
    public boolean init() {
        return false;
    }

    @Override
    public void indoorBuildingActivity(int state, IndoorBuilding indoorBuilding) {
        getController().indoorBuildingActivity(state, indoorBuilding);
    }

    @Override
    public boolean isFullScreen() {
        // Reads the controller's public field directly, after getController has made sure init was
        // attempted.
        return getController().fullScreen;
    }

    @Override
    public boolean isZoomClickSeamlessIndoor() {
        return getController().zoomClickSeamlessIndoor;
    }

    @Override
    public void notifyTrafficConditionStateChange(boolean state) {
        getController().notifyTrafficConditionStateChange(state);
    }

    @Override
    public void onOrientationChanged(boolean isPOIMode) {
        getController().onOrientationChanged(isPOIMode);
    }

    @Override
    public void paintCompass(int compassState) {
        getController().drawCompass(false);
    }

    @Override
    public void refreshScaleLineView(int level) {
        getController().refreshScaleLineView(level);
    }

    @Override
    public void removeTrafficConditionStateListener(ITrafficConditionStateListener iTrafficConditionStateListener) {
        getController().removeTrafficConditionStateListener(iTrafficConditionStateListener);
    }

    @Override
    public void resetViewState() {
        getController().resetViewState();
    }

    @Override
    public void setFrontViewVisibility(int viewId, boolean visible) {
        getController();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        getController().setFullScreen(fullScreen);
    }

    @Override
    public void setOnIndoorBuildingActiveListener(OnIndoorBuildingActiveListenr onIndoorBuildingActiveListenr) {
        getController().setOnIndoorBuildingActiveListener(onIndoorBuildingActiveListenr);
    }

    @Override
    public void setScaleColor(int color, int textColor, int outlineColor) {
        getController().setScaleColor(color, textColor, outlineColor);
    }

    @Override
    public void setZoomClickSeamlessIndoor(boolean seamless) {
        // Writes the field directly; the assignment runs after getController returns, so it
        // happens outside the lock.
        getController().zoomClickSeamlessIndoor = seamless;
    }

    @Override
    public void setmOnIndoorActiveListenerForSS(OnIndoorActiveForSSListenr onIndoorActiveForSSListenr) {
        getController().setmOnIndoorActiveListenerForSS(onIndoorActiveForSSListenr);
    }

    @Override
    public void updateSuspendBtnView() {
        // Handled exactly as updateZoomButtonState.
        getController().updateZoomButtonState();
    }

    @Override
    public void updateZoomButtonState() {
        getController().updateZoomButtonState();
    }

    @Override
    public void updateZoomViewVisibility() {
        getController().updateZoomViewVisibility();
    }
}
