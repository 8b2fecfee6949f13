/*
 * Carries one indoor floor-widget change (building, visibility, floor index) for ListenerNotifier
 * and delivers it to the listener object passed to onNotify.
 */
package com.amap.api.services.support;

import com.autonavi.ae.gmap.indoor.IndoorBuilding;
import com.autonavi.map.suspend.refactor.floor.FloorWidgetChangedListener;

import unnamed.ListenerNotifier;

public final class FloorWidgetNotifier implements ListenerNotifier.NotifyCallback {
    public final IndoorBuilding building;
    public final boolean visible;
    public final int floorIndex;

    public FloorWidgetNotifier(IndoorBuilding building2, boolean visible2, int floorIndex2) {
        building = building2;
        visible = visible2;
        floorIndex = floorIndex2;
    }

    /**
     * The object is cast without a check, so anything other than a FloorWidgetChangedListener
     * throws ClassCastException.
     */
    @Override
    public final void onNotify(Object object) {
        ((FloorWidgetChangedListener) object).onFloorWidgetVisibilityChanged(building, visible, floorIndex);
    }
}
