/*
 * Callback that passes a stored floor and floor number to a floor-widget listener handed over by a
 * weak object pool.
 */
package com.amap.api.services.support;

import com.autonavi.map.suspend.refactor.floor.FloorWidgetChangedListener;

import unnamed.WeakObjectPool;

public final class FloorChangedNotifier implements WeakObjectPool.NotifyCallback {
    public final int floor;
    public final int floorNo;

    public FloorChangedNotifier(int floor, int floorNo) {
        this.floor = floor;
        this.floorNo = floorNo;
    }

    /**
     * The cast assumes every object the pool notifies is a FloorWidgetChangedListener.
     */
    @Override
    public void onNotify(Object obj) {
        ((FloorWidgetChangedListener) obj).onFloorChanged(floor, floorNo);
    }
}
