/*
 * Gives the floating-control managers what they need from their host: a Context, the GPS, floor
 * and map-customize managers, and the map manager.
 */
package com.autonavi.map.suspend.refactor;

import android.content.Context;

import com.autonavi.map.core.IMapManager;
import com.autonavi.map.suspend.manager.IMapCustomizeManager;
import com.autonavi.map.suspend.refactor.floor.IFloorManager;
import com.autonavi.map.suspend.refactor.gps.IGpsManager;

public interface ISuspendManagerHost {

    Context getContext();

    IGpsManager getGpsManager();

    IFloorManager getFloorManager();

    IMapCustomizeManager getMapCustomizeManager();

    IMapManager getMapManager();

}
