package com.autonavi.map.suspend;

import android.content.Context;

import com.amap.api.services.a.FloorManagerAdapter;
import com.amap.api.services.support.GpsLayerController;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;
import com.autonavi.map.suspend.refactor.compass.CompassManager;
import com.autonavi.map.suspend.refactor.compass.ICompassManager;
import com.autonavi.map.suspend.refactor.floor.IFloorManager;
import com.autonavi.map.suspend.refactor.gps.GpsManagerImpl;
import com.autonavi.map.suspend.refactor.gps.IGpsManager;

/**
 * The suspend (map widget) service: it makes each host's compass, floor and GPS managers, the GPS
 * layers and the widget templates.
 */
@BundleInterface(ISuspendService.class)
public class SuspendServiceImpl implements ISuspendService {

    @Override
    public ICompassManager createCompassManager(ISuspendManagerHost host) {
        return new CompassManager(host);
    }

    @Override
    public IFloorManager createFloorManager(ISuspendManagerHost host) {
        return new FloorManagerAdapter(host);
    }

    @Override
    public IGpsManager createGpsManager(ISuspendManagerHost host) {
        return new GpsManagerImpl(host);
    }

    /** The GPS layer of the map of the given engine. */
    @Override
    public IGpsLayer createGpsLayer(int type) {
        return new GpsLayerController(type);
    }

    @Override
    public ISuspendViewDefaultTemplate createSuspendViewDefaultTemplate(Context context) {
        return new SuspendViewTemplate(context);
    }

    @Override
    public ISuspendViewCommonTemplate createSuspendViewCommonTemplate(Context context) {
        return new SuspendViewTemplate(context);
    }
}
