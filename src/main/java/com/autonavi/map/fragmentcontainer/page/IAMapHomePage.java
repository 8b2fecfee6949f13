/*
 * Gives a map home page its map manager, map view and suspend manager on top of its page context,
 * and says whether it is the home page.
 */
package com.autonavi.map.fragmentcontainer.page;

import com.autonavi.common.IPageContext;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.suspend.refactor.ISuspendManager;

public interface IAMapHomePage extends IPageContext {
    IMapManager getMapManager();

    IMapView getMapView();

    ISuspendManager getSuspendManager();

    boolean isMapHomePage();
}
