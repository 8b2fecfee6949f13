package com.amap.api.services.support;

import com.autonavi.ae.gmap.indoor.IndoorBuilding;
import com.autonavi.map.suspend.refactor.floor.FloorWidgetChangedListener;

import unnamed.WeakObjectPool;

/**
 * Tells a floor widget listener that the widget was shown or hidden for a building and floor.
 */
public final class FloorWidgetVisibilityNotifier implements WeakObjectPool.NotifyCallback<FloorWidgetChangedListener> {
    public final IndoorBuilding a;
    public final boolean b;
    public final int c;

    public FloorWidgetVisibilityNotifier(IndoorBuilding building, boolean show, int floor) {
        this.a = building;
        this.b = show;
        this.c = floor;
    }

    @Override
    public void onNotify(FloorWidgetChangedListener listener) {
        listener.onFloorWidgetVisibilityChanged(a, b, c);
    }
}
