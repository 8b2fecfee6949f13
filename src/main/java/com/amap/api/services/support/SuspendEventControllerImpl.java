package com.amap.api.services.support;

import android.util.SparseBooleanArray;

import com.autonavi.ae.gmap.indoor.IndoorBuilding;
import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.autonavi.map.suspend.refactor.compass.CompassEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event hub of the main map's floating widgets: keeps the listeners of each kind and tells them
 * about compass, scale line, zoom, indoor, traffic and view state changes.
 */
public final class SuspendEventControllerImpl implements ISuspendEventController {
    public final CopyOnWriteArrayList<CompassEventListener> compassListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<OnFloorStateUpdateListener> floorListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<OnMapLayerDrawerDismissListener> drawerListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<OnOrientationChangeListener> orientationListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<OnResetViewStateListener> resetListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<ScaleLineEventListener> scaleLineListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<ITrafficConditionStateListener> trafficListeners = new CopyOnWriteArrayList<>();
    public final ZoomController zoomController = new ZoomController();
    public OnIndoorBuildingActiveListenr indoorBuildingActiveListener;
    public OnIndoorActiveForSSListenr indoorActiveForSSListener;

    public volatile boolean initialized;
    public boolean fullScreen;
    public boolean zoomClickSeamlessIndoor;
    public boolean logoStatus;
    public int compassState;
    public int compassFadeType;
    public int scaleLevel;
    public int scaleColor;
    public int scaleTextColor;
    public int scaleOutlineColor;
    public final SparseBooleanArray frontViewVisibility = new SparseBooleanArray();

    @Override
    public boolean init() {
        initialized = true;
        return true;
    }

    @Override
    public void destroy() {
        compassListeners.clear();
        floorListeners.clear();
        drawerListeners.clear();
        orientationListeners.clear();
        resetListeners.clear();
        scaleLineListeners.clear();
        trafficListeners.clear();
        zoomController.listeners.clear();
        indoorBuildingActiveListener = null;
        indoorActiveForSSListener = null;
        initialized = false;
    }

    private static <T> void addOnce(CopyOnWriteArrayList<T> list, T listener) {
        if (listener != null) {
            list.addIfAbsent(listener);
        }
    }

    @Override
    public void addCompassEventListener(CompassEventListener listener) {
        addOnce(compassListeners, listener);
    }

    @Override
    public void addFloorStateUpdateListener(OnFloorStateUpdateListener listener) {
        addOnce(floorListeners, listener);
    }

    @Override
    public void addMapLayerDrawerDismissListener(OnMapLayerDrawerDismissListener listener) {
        addOnce(drawerListeners, listener);
    }

    @Override
    public void addOrientationChangeListener(OnOrientationChangeListener listener) {
        addOnce(orientationListeners, listener);
    }

    @Override
    public void addResetViewStateListener(OnResetViewStateListener listener) {
        addOnce(resetListeners, listener);
    }

    @Override
    public void addScaleLineEventListener(ScaleLineEventListener listener) {
        addOnce(scaleLineListeners, listener);
    }

    @Override
    public void addTrafficConditionStateListener(ITrafficConditionStateListener listener) {
        addOnce(trafficListeners, listener);
    }

    @Override
    public void removeTrafficConditionStateListener(ITrafficConditionStateListener listener) {
        trafficListeners.remove(listener);
    }

    @Override
    public void addZoomButtonStateListener(ZoomButtonStateListener listener) {
        zoomController.addZoomButtonStateListener(listener);
    }

    /**
     * The zoom buttons' listeners.
     */
    public static final class ZoomController {
        public final CopyOnWriteArrayList<ZoomButtonStateListener> listeners = new CopyOnWriteArrayList<>();

        public void addZoomButtonStateListener(ZoomButtonStateListener listener) {
            addOnce(listeners, listener);
        }

        public void updateZoomButtonState() {
            for (ZoomButtonStateListener listener : listeners) {
                listener.updateZoomButtonState();
            }
        }
    }

    /**
     * Repaints the compass widgets.
     */
    public void drawCompass(boolean animate) {
        doPaintCompass();
    }

    @Override
    public void setOnIndoorBuildingActiveListener(OnIndoorBuildingActiveListenr listener) {
        indoorBuildingActiveListener = listener;
    }

    @Override
    public void setmOnIndoorActiveListenerForSS(OnIndoorActiveForSSListenr listener) {
        indoorActiveForSSListener = listener;
    }

    @Override
    public void cancelChangeLogoStatus() {
        logoStatus = false;
    }

    @Override
    public void changeLogoStatusImmediately(boolean logoStatus) {
        this.logoStatus = logoStatus;
    }

    @Override
    public void dismissMapLayerDrawer() {
        for (OnMapLayerDrawerDismissListener listener : drawerListeners) {
            listener.onMapLayerDrawerDismiss();
        }
    }

    @Override
    public void doPaintCompass() {
        for (CompassEventListener listener : compassListeners) {
            listener.paintCompass();
        }
    }

    @Override
    public void doRefreshScaleLineView() {
        refreshScaleLineView(scaleLevel);
    }

    @Override
    public void fadeCompassWidget(int fadeType) {
        compassFadeType = fadeType;
        doPaintCompass();
    }

    @Override
    public void paintCompass(int compassState) {
        this.compassState = compassState;
        doPaintCompass();
    }

    @Override
    public void refreshScaleLineView(int level) {
        scaleLevel = level;
        for (ScaleLineEventListener listener : scaleLineListeners) {
            listener.refreshScaleLineView(level);
        }
    }

    /**
     * Tells the floor widgets about the building that became active (state 1) or inactive, then
     * the split screen listener.
     */
    @Override
    public void indoorBuildingActivity(int state, IndoorBuilding building) {
        OnIndoorBuildingActiveListenr activeListener = indoorBuildingActiveListener;
        boolean consumed = activeListener != null && activeListener.onIndoorBuildingActive(building);
        if (!consumed) {
            for (OnFloorStateUpdateListener listener : floorListeners) {
                listener.indoorBuildingActivity(building);
            }
        }
        OnIndoorActiveForSSListenr ssListener = indoorActiveForSSListener;
        if (ssListener != null) {
            ssListener.onIndoorActive(state, building);
        }
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public boolean isZoomClickSeamlessIndoor() {
        return zoomClickSeamlessIndoor;
    }

    @Override
    public void setZoomClickSeamlessIndoor(boolean seamless) {
        this.zoomClickSeamlessIndoor = seamless;
    }

    @Override
    public void notifyTrafficConditionStateChange(boolean state) {
        for (ITrafficConditionStateListener listener : trafficListeners) {
            listener.onTrafficConditionStateChange(state);
        }
    }

    @Override
    public void onOrientationChanged(boolean isPoiMode) {
        for (OnOrientationChangeListener listener : orientationListeners) {
            listener.onOrientationChanged(isPoiMode);
        }
    }

    @Override
    public void resetViewState() {
        for (OnResetViewStateListener listener : resetListeners) {
            listener.onResetViewState();
        }
    }

    @Override
    public void setFrontViewVisibility(int viewId, boolean visible) {
        frontViewVisibility.put(viewId, visible);
    }

    @Override
    public void setScaleColor(int color, int textColor, int outlineColor) {
        scaleColor = color;
        scaleTextColor = textColor;
        scaleOutlineColor = outlineColor;
        doRefreshScaleLineView();
    }

    @Override
    public void updateSuspendBtnView() {
        updateZoomButtonState();
        doPaintCompass();
    }

    @Override
    public void updateZoomButtonState() {
        zoomController.updateZoomButtonState();
    }

    @Override
    public void updateZoomViewVisibility() {
        updateZoomButtonState();
    }
}
