/*
 * The map home page's context. It exposes the map view, map manager, suspend manager, container
 * activity context and overlay adding, plus lifecycle queries and a tab-touch flag that
 * setIsTabTouchDoingFlag writes and isTabTouchDoing reads.
 */
package com.autonavi.bundle.amaphome;

import com.amap.api.services.support.IPageContainerContext;
import com.autonavi.ae.gmap.gloverlay.BaseOverlay;
import com.autonavi.common.IPageContext;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.suspend.refactor.ISuspendManager;

public interface IMapHomePage extends IPageContext {
    void addOverlay(BaseOverlay baseOverlay);

    int getActivityId();

    IMapManager getMapManager();

    IMapView getMapView();

    IPageContainerContext getMvpActivityContext();

    ISuspendManager getSuspendManager();

    boolean isResumed();

    boolean isStarted();

    boolean isTabTouchDoing();

    void setIsTabTouchDoingFlag(boolean tabTouchDoing);
}
