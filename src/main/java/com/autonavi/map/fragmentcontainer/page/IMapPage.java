package com.autonavi.map.fragmentcontainer.page;

import com.autonavi.map.core.IMapManager;
import com.autonavi.map.suspend.refactor.ISuspendManager;

/**
 * A page shown over the map: it reaches the map and the widgets floating over it.
 */
public interface IMapPage extends IMultiStylePage {
    IMapManager getMapManager();

    ISuspendManager getSuspendManager();
}
