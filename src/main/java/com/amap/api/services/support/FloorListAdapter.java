package com.amap.api.services.support;

import com.amap.api.services.a.MapIndoorFloor;
import com.autonavi.map.suspend.refactor.floor.BaseFloorAdapter;

import java.util.List;

/**
 * Floor widget adapter over a building's floors, each a floor code with its name.
 */
public final class FloorListAdapter implements BaseFloorAdapter {
    public final List<MapIndoorFloor> a;

    public FloorListAdapter(List<MapIndoorFloor> floors) {
        this.a = floors;
    }

    @Override
    public int getItemsCount() {
        return a == null ? 0 : a.size();
    }

    /** The floor at index, or null outside the list. */
    @Override
    public Object getItem(int index) {
        return index >= 0 && index < getItemsCount() ? a.get(index) : null;
    }

    /** The length of the longest floor name. */
    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            max = Math.max(max, String.valueOf(a.get(i)).length());
        }
        return max;
    }
}
