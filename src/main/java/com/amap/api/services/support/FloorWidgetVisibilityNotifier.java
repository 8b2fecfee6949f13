package com.amap.api.services.support;

import com.autonavi.ae.gmap.indoor.IndoorBuilding;
import com.autonavi.map.suspend.refactor.floor.FloorWidgetChangedListener;

import unnamed.WeakObjectPool;

/**
 * Tells a floor widget listener that the widget was shown or hidden for a building and floor.
 */
public final class FloorWidgetVisibilityNotifier implements WeakObjectPool.NotifyCallback<FloorWidgetChangedListener> {
    public final IndoorBuilding building;
    public final boolean show;
    public final int floor;

    public FloorWidgetVisibilityNotifier(IndoorBuilding building, boolean show, int floor) {
        this.building = building;
        this.show = show;
        this.floor = floor;
    }

    @Override
    public void onNotify(FloorWidgetChangedListener listener) {
        listener.onFloorWidgetVisibilityChanged(building, show, floor);
    }
}
