package com.amap.api.services.support;

import com.amap.api.services.a.MapIndoorFloor;
import com.autonavi.map.suspend.refactor.floor.BaseFloorAdapter;

import java.util.List;

/**
 * Floor widget adapter over a building's floors, each a floor code with its name.
 */
public final class FloorListAdapter implements BaseFloorAdapter {
    public final List<MapIndoorFloor> floors;

    public FloorListAdapter(List<MapIndoorFloor> floors) {
        this.floors = floors;
    }

    @Override
    public int getItemsCount() {
        return floors == null ? 0 : floors.size();
    }

    /** The floor at index, or null outside the list. */
    @Override
    public Object getItem(int index) {
        return index >= 0 && index < getItemsCount() ? floors.get(index) : null;
    }

    /** The length of the longest floor name. */
    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            max = Math.max(max, String.valueOf(floors.get(i)).length());
        }
        return max;
    }
}
