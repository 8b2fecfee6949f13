/*
 * Contract for a controller of an indoor floor widget. It reports whether the map is indoor, looks
 * up and selects floors by number or by name, and tracks the current and last indoor building. It
 * also links the widget view and the floor-change listeners.
 */
package com.autonavi.bundle.uitemplate.indoor;

import com.amap.api.services.support.RedesignFloorItem;
import com.amap.api.services.support.RedesignFloorWidgetListener;
import com.autonavi.ae.gmap.indoor.IndoorBuilding;

public interface IRedesignFloorWidgetController {
    boolean isIndoor();

    void reset();

    boolean isSupportIndoorLocation();

    void setSupportIndoorLocation(boolean isSupportIndoorLocation);

    RedesignFloorItem getCurrentFloor();

    IndoorBuilding getLastIndoorBuilding();

    IndoorBuilding getIndoorBuilding();

    void setIndoorBuildingToBeActive(String poiID, int i, String str);

    void setCurrentFloorByNumber(int i);

    void setCurrentFloorByName(String str);

    void setLastIndoorBuildingCurrentFloor(String str, String str2, boolean z);

    /**
     * Overload of the form above, taking an int i where that one takes String str2.
     */
    void setLastIndoorBuildingCurrentFloor(String str, int i, boolean z);

    RedesignFloorItem getFloorByNumber(int i);

    RedesignFloorItem getFloorByName(String str);

    void indoorBuildingActivity(IndoorBuilding indoorBuilding);

    /**
     * Overload that adds the flag z to the one-argument form above.
     */
    void indoorBuildingActivity(IndoorBuilding indoorBuilding, boolean z);

    void addFloorWidgetListener(RedesignFloorWidgetListener floorWidgetListener);

    void removeFloorWidgetListener(RedesignFloorWidgetListener floorWidgetListener);

    void updateIndoorRealFloor();

    void setFloorWidget(IRedesignFloorWidgetView iRedesignFloorWidgetView);
}
