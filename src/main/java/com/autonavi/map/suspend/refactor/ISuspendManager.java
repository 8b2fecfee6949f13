/*
 * Declares a singleton service for the floating map controls that hands out one manager each for
 * GPS, floor, compass and scale. init takes a Context and a value of type T, and onDestroy pairs
 * with it. The map-customize manager can be read and replaced through deprecated accessors.
 */
package com.autonavi.map.suspend.refactor;

import android.content.Context;

import com.autonavi.common.ISingletonService;
import com.autonavi.map.suspend.manager.IMapCustomizeManager;
import com.autonavi.map.suspend.refactor.compass.ICompassManager;
import com.autonavi.map.suspend.refactor.floor.IFloorManager;
import com.autonavi.map.suspend.refactor.gps.IGpsManager;
import com.autonavi.map.suspend.refactor.scale.IScaleManager;

/**
 * 浮动控件管理者
 */
public interface ISuspendManager<T> extends ISingletonService {

    void init(Context context, T t);

    void onDestroy();

    @Deprecated
    Context getContext();

    int getMainEngineId();

    /**
     * gps组件管理类
     *
     * @return
     */
    IGpsManager getGpsManager();

    /**
     * floor组件管理类
     *
     * @return
     */
    IFloorManager getFloorManager();


    /**
     * compass组件管理类
     *
     * @return
     */
    ICompassManager getCompassManager();

    /**
     * scale组件管理类
     *
     * @return
     */
    IScaleManager getScaleManager();

    @Deprecated
    IMapCustomizeManager getMapCustomizeManager();

    @Deprecated
    void setMapCustomizeManager(IMapCustomizeManager mapCustomizeManager);

}
