package com.amap.api.services.support;

import com.autonavi.map.suspend.refactor.floor.FloorWidgetChangedListener;

import unnamed.WeakObjectPool;

/**
 * Tells a floor widget listener that the selected floor went from one code to another.
 */
public final class FloorChangeNotifier implements WeakObjectPool.NotifyCallback<FloorWidgetChangedListener> {
    public final int oldFloor;
    public final int newFloor;

    public FloorChangeNotifier(int oldFloor, int newFloor) {
        this.oldFloor = oldFloor;
        this.newFloor = newFloor;
    }

    @Override
    public void onNotify(FloorWidgetChangedListener listener) {
        listener.onFloorChanged(oldFloor, newFloor);
    }
}
