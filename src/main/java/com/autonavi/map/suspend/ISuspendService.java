/*
 * Factory for floating map controls. It builds compass, floor and GPS managers bound to an
 * ISuspendManagerHost, a GPS layer chosen by an int type, and default or common suspend-view
 * templates for a Context. It extends ISingletonService and IBundleService.
 */
package com.autonavi.map.suspend;

import android.content.Context;

import com.autonavi.common.ISingletonService;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;
import com.autonavi.map.suspend.refactor.compass.ICompassManager;
import com.autonavi.map.suspend.refactor.floor.IFloorManager;
import com.autonavi.map.suspend.refactor.gps.IGpsManager;
import com.autonavi.minimap.HostKeep;
import com.autonavi.wing.IBundleService;

/**
 * 悬浮控件相关服务的抽象
 */
@HostKeep
public interface ISuspendService extends IBundleService, ISingletonService {

    /**
     * The three manager factories take the same host type, so one host can serve all of them.
     */
    ICompassManager createCompassManager(ISuspendManagerHost host);

    IFloorManager createFloorManager(ISuspendManagerHost host);

    IGpsManager createGpsManager(ISuspendManagerHost host);

    IGpsLayer createGpsLayer(int type);

    //    ------------------- suspend view ----------------------
    ISuspendViewDefaultTemplate createSuspendViewDefaultTemplate(Context context);

    ISuspendViewCommonTemplate createSuspendViewCommonTemplate(Context context);
}
