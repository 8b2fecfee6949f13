package com.autonavi.map.suspend.refactor.floor;

/**
 * Notified when the selected floor changes, with both the previous and the new floor number.
 */
public interface FloorChangedListener {

    /**
     * 楼层变化
     *
     * @param oldFloor
     * @param newFloor
     */
    void onFloorChanged(int oldFloor, int newFloor);
}
