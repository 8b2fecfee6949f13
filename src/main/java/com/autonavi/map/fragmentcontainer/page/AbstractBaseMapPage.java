package com.autonavi.map.fragmentcontainer.page;

import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.suspend.manager.ISuspendWidgetHelper;
import com.autonavi.map.suspend.refactor.ISuspendManager;

/**
 * A page over the map of the host activity: it reaches the map, its floating widgets, and the
 * helper that lays them out.
 */
public abstract class AbstractBaseMapPage<Presenter extends IMapPagePresenter> extends MultiStyleBasePage<Presenter>
        implements IMapPage {

    @Override
    public IMapManager getMapManager() {
        return DoNotUseTool.getMapManager();
    }

    @Override
    public ISuspendManager getSuspendManager() {
        return DoNotUseTool.getSuspendManager();
    }

    public IMapView getMapView() {
        IMapManager manager = getMapManager();
        return manager == null ? null : manager.getMapView();
    }

    public ISuspendWidgetHelper getSuspendWidgetHelper() {
        return AMapServiceManager.getService(ISuspendWidgetHelper.class);
    }

    /** Shows the map again in the page's own skin, after another page changed it. */
    public void resetMapSkinState() {
        IMapView mapView = getMapView();
        if (mapView != null && mapView.isRenderPaused()) {
            mapView.renderResume();
        }
    }
}
