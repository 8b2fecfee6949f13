/*
 * Holds the GPS, floor, compass and scale managers for one IMapManager and exposes them through
 * the ISuspendManager getters. init must run first: it stores the context and map manager, asks
 * the ISuspendService bundle service to create the GPS, floor and compass managers, builds the
 * scale manager and registers a MapEventListenerImpl. Before init the getters return null and
 * getMainEngineId returns 0. Each created manager receives hostCallbacks, through which it reads
 * this object's fields at call time.
 */
package com.amap.api.services.support;

import android.content.Context;

import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.suspend.ISuspendService;
import com.autonavi.map.suspend.manager.IMapCustomizeManager;
import com.autonavi.map.suspend.refactor.ISuspendManager;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;
import com.autonavi.map.suspend.refactor.compass.ICompassManager;
import com.autonavi.map.suspend.refactor.floor.IFloorManager;
import com.autonavi.map.suspend.refactor.gps.IGpsManager;
import com.autonavi.map.suspend.refactor.scale.IScaleManager;

public final class SuspendManagerImpl implements ISuspendManager {
    public Context context;
    public IFloorManager floorManager;
    public IGpsManager gpsManager;
    public ICompassManager mCompassManager;
    public IMapCustomizeManager mapCustomizeManager;
    public IMapManager mapManager;
    public ScaleManagerImpl scaleManagerImpl;
    /**
     * The host reads the current fields on every call, so a later setMapCustomizeManager is seen
     * by managers already created. getContext falls back to DoNotUseTool.getActivity() while
     * context is null.
     */
    public final ISuspendManagerHost hostCallbacks = new ISuspendManagerHost() {
        @Override
        public final Context getContext() {
            return SuspendManagerImpl.this.context == null ? DoNotUseTool.getActivity() : SuspendManagerImpl.this.context;
        }

        @Override
        public final IGpsManager getGpsManager() {
            return SuspendManagerImpl.this.gpsManager;
        }

        @Override
        public final IFloorManager getFloorManager() {
            return SuspendManagerImpl.this.floorManager;
        }

        @Override
        public final IMapCustomizeManager getMapCustomizeManager() {
            return SuspendManagerImpl.this.mapCustomizeManager;
        }

        @Override
        public final IMapManager getMapManager() {
            return SuspendManagerImpl.this.mapManager;
        }
    };

    @Override
    @Deprecated
    public final Context getContext() {
        // Unlike the host's getContext, this has no fallback and returns null before init.
        return this.context;
    }

    @Override
    public final IGpsManager getGpsManager() {
        return this.gpsManager;
    }

    @Override
    public final IScaleManager getScaleManager() {
        return this.scaleManagerImpl;
    }

    @Override
    public final IFloorManager getFloorManager() {
        return this.floorManager;
    }

    /**
     * Does nothing: nothing created or registered in init is released here.
     */
    @Override
    public final void onDestroy() {
    }

    @Override
    public final int getMainEngineId() {
        if (this.mapManager == null || this.mapManager.getMapView() == null) {
            return 0;
        }
        return this.mapManager.getMapView().getMainEngineID();
    }

    @Override
    public final ICompassManager getCompassManager() {
        return this.mCompassManager;
    }

    @Override
    public final void init(Context context, Object obj) {
        // obj must be an IMapManager or the cast throws ClassCastException; a null obj fails only
        // at addAllMapEventListener, after the managers are created.
        IMapManager iMapManager = (IMapManager) obj;
        // The context and map manager are set before the managers are created, so any manager that
        // queries the host during creation sees them.
        this.context = context;
        this.mapManager = iMapManager;
        BundleServiceManager serviceLocator = BundleServiceLocator.ServiceLocator.instance;
        this.gpsManager = serviceLocator.getBundleService(ISuspendService.class).createGpsManager(this.hostCallbacks);
        this.floorManager = serviceLocator.getBundleService(ISuspendService.class).createFloorManager(this.hostCallbacks);
        this.mCompassManager = serviceLocator.getBundleService(ISuspendService.class).createCompassManager(this.hostCallbacks);
        this.scaleManagerImpl = new ScaleManagerImpl(this.hostCallbacks);
        iMapManager.addAllMapEventListener(new MapEventListenerImpl(this));
    }

    @Override
    @Deprecated
    public final IMapCustomizeManager getMapCustomizeManager() {
        return this.mapCustomizeManager;
    }

    @Override
    @Deprecated
    public final void setMapCustomizeManager(IMapCustomizeManager iMapCustomizeManager) {
        // Within this class, this is the only assignment of mapCustomizeManager; init does not set
        // it.
        this.mapCustomizeManager = iMapCustomizeManager;
    }
}
