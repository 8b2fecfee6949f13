package com.amap.api.services.support;

import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;
import com.autonavi.map.suspend.refactor.gps.IGpsManager;
import com.autonavi.amap.manager.AMapServiceManager;

/**
 * The floor widget's view of the suspend host: its context, the map view it drives and whether
 * the widget may show.
 */
public final class FloorWidgetHost {
    public final ISuspendManagerHost host;

    public FloorWidgetHost(ISuspendManagerHost host) {
        this.host = host;
    }

    public IMapView getMapView() {
        return host.getMapManager() != null ? host.getMapManager().getMapView() : null;
    }

    /** Keeps the map drawing at full rate while the user scrolls through the floors. */
    public void onScrollingStarted() {
        IMapView mapView = getMapView();
        if (mapView != null) {
            mapView.resetRenderTime(true);
        }
    }

    /** Whether the map follows the located position, so the widget follows the located floor. */
    public boolean isGpsFollowed() {
        IGpsManager gpsManager = host.getGpsManager();
        return gpsManager != null && gpsManager.isGpsFollowed();
    }

    /** The widget may show once the host has a map to show floors of. */
    public boolean isShowWidget() {
        return getMapView() != null;
    }

    /** Full screen hides the widget. */
    public boolean isHideWidget() {
        ISuspendEventController eventController = AMapServiceManager.getService(ISuspendEventController.class);
        return eventController != null && eventController.isFullScreen();
    }
}
