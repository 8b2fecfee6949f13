package com.autonavi.map.suspend.refactor.floor;

import com.autonavi.ae.gmap.indoor.IndoorBuilding;

/**
 * Adds a visibility callback to floor changes, reporting the building and the floor shown with it.
 */
public interface FloorWidgetChangedListener extends FloorChangedListener {
    /**
     * 楼层控件显隐
     *
     * @param IndoorBuilding
     * @param show
     * @param new_Floor
     */
    void onFloorWidgetVisibilityChanged(IndoorBuilding IndoorBuilding,boolean show,int new_Floor);

}
