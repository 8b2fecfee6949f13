/*
 * Ties map layer and skin setup to a virtual app's lifecycle callbacks. Create restores overlays,
 * registers the page lifecycle listener and posts a task that builds a MapLayerSyncManager, hooks
 * its layer and skin listeners into the open layer service, initialises skins and refreshes a
 * stale layer list. Foreground rebuilds that helper when it is missing and may request fresh layer
 * data. Destroy unregisters everything and resets the open layer service's static state. The async
 * callback calls authDevice and then either reports a first location or sets a GPS user-info flag.
 */
package com.amap.bundle;

import com.amap.api.services.support.MapLayerSyncManager;
import com.amap.api.services.support.BundleServiceLocator;
import com.amap.api.services.support.VirtualAppBase;
import com.amap.bundle.openlayer.service.OpenLayerService;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.bundle.openlayer.api.IOpenLayerService;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.mapinterface.IMapRequestManager;
import com.autonavi.map.suspend.refactor.ISuspendManager;
import com.autonavi.minimap.bundle.maphome.api.IMapEventListener;
import com.autonavi.minimap.lifehook.LifeHookManager;

import unnamed.LocationService2;
import unnamed.TaskRunner;

public class MapBaseVAPP extends VirtualAppBase {
    public final PageLifeListener pageLifeListener = new PageLifeListener();
    /**
     * Null until the create task or a foreground builds it, and null again after destroy; its
     * layer and skin listeners are the ones registered with the open layer service.
     */
    public MapLayerSyncManager layerHelper;

    @Override
    public final void vAppAsyncExecute() {
        TaskRunner.getInstance().addTask(new EmptyTask());
        IMapRequestManager mapRequestManager = AMapServiceManager.getService(IMapRequestManager.class);
        if (mapRequestManager != null) {
            // Device authorization is requested with both arguments null; when no request manager
            // is registered, the step is skipped.
            mapRequestManager.authDevice(null, null);
        }
        IMapEventListener iMapEventListener = AMapServiceManager.getService(IMapEventListener.class);
        // A location point at index 1 from the location service fires the first-location callback;
        // otherwise, or when no event listener exists, the GPS manager is told to report user
        // info, provided a suspend manager and GPS manager exist.
        if (iMapEventListener != null && BundleServiceLocator.getInstance().getBundleService(LocationService2.class).getPointAt(1) != null) {
            iMapEventListener.onFirstGetLocation();
        } else {
            ISuspendManager suspendManager = DoNotUseTool.getSuspendManager();
            if (suspendManager != null && suspendManager.getGpsManager() != null) {
                suspendManager.getGpsManager().setNeedReportUserInfo(true);
            }
        }
    }

    @Override
    public final void vAppCreate() {
        IMapManager mapManager = DoNotUseTool.getMapManager();
        if (mapManager != null) {
            mapManager.getOverlayManager().restoreWhenMapCreate();
        }
        if (pageLifeListener != null) {
            LifeHookManager.getInstance().addListener(pageLifeListener);
        }
        // Skin setup runs later as a posted task rather than inside create; the runnable calls
        // back into this instance.
        TaskRunner.Holder.INSTANCE.postTask(1, new Runnable() {
            @Override
            public void run() {
                MapBaseVAPP.this.initMapSkinAfterInitJS();
            }
        }, "initMapSkin");
    }

    /**
     * A second call reuses the existing layerHelper and does not register its listeners twice.
     * Traffic layers start only when a map manager exists; the skin is initialised in every case.
     */
    private void initMapSkinAfterInitJS() {
        if (this.layerHelper == null) {
            MapLayerSyncManager syncManager = new MapLayerSyncManager();
            this.layerHelper = syncManager;
            IOpenLayerService iOpenLayerService = BundleServiceLocator.Holder.INSTANCE.getBundleService(IOpenLayerService.class);
            if (iOpenLayerService != null) {
                iOpenLayerService.addLayerDataListener(syncManager.layerListener);
                iOpenLayerService.addSkinDataListener(syncManager.skinListener);
            }
        }
        if (DoNotUseTool.getMapManager() != null) {
            IOpenLayerService iOpenLayerService = BundleServiceLocator.Holder.INSTANCE.getBundleService(IOpenLayerService.class);
            if (iOpenLayerService != null) {
                iOpenLayerService.initTrafficsOpenLayer();
            }
        }
        MapLayerSyncManager.initMapSkin();
        IOpenLayerService iOpenLayerService = BundleServiceLocator.Holder.INSTANCE.getBundleService(IOpenLayerService.class);
        if (iOpenLayerService != null) {
            // Example: an update time 90,000,000 ms old exceeds 86,400,000 and triggers
            // requestLayerData; one 3,600,000 ms old does not.
            long layerListUpdateTime = iOpenLayerService.getLayerListUpdateTime();
            // refresh the layer list when it is older than one day
            if (System.currentTimeMillis() - layerListUpdateTime > 86400000L) {
                iOpenLayerService.requestLayerData();
            }
        }
    }

    @Override
    public final void vAppDestroy() {
        // The static instance is cleared only when the initialised flag is set.
        if (OpenLayerService.sInited) {
            OpenLayerService.sInited = false;
            OpenLayerService.sInstance = null;
        }
        if (pageLifeListener != null) {
            LifeHookManager.getInstance().removeListener(pageLifeListener);
        }
        // Listeners are removed and layerHelper is cleared, so a later create or foreground
        // registers them again.
        MapLayerSyncManager mapLayerSyncManager = this.layerHelper;
        if (mapLayerSyncManager != null) {
            IOpenLayerService iOpenLayerService = BundleServiceLocator.Holder.INSTANCE.getBundleService(IOpenLayerService.class);
            if (iOpenLayerService != null) {
                iOpenLayerService.removeLayerDataListener(mapLayerSyncManager.layerListener);
                iOpenLayerService.removeSkinDataListener(mapLayerSyncManager.skinListener);
            }
            this.layerHelper = null;
        }
    }

    @Override
    public final void vAppEnterForeground() {
        // Rebuilds and registers the helper exactly as initMapSkinAfterInitJS does, so foreground
        // works even when the create task has not run yet or destroy cleared the helper.
        if (this.layerHelper == null) {
            MapLayerSyncManager syncManager = new MapLayerSyncManager();
            this.layerHelper = syncManager;
            IOpenLayerService iOpenLayerService = BundleServiceLocator.Holder.INSTANCE.getBundleService(IOpenLayerService.class);
            if (iOpenLayerService != null) {
                iOpenLayerService.addLayerDataListener(syncManager.layerListener);
                iOpenLayerService.addSkinDataListener(syncManager.skinListener);
            }
        }
        MapLayerSyncManager mapLayerSyncManager = this.layerHelper;
        // When the flag is clear, this pass only sets it and makes no request; when it is already
        // set, layer data is requested again, provided a map manager and the open layer service
        // exist. If the flag starts false, the first foreground only sets it and the next one
        // requests data.
        if (!mapLayerSyncManager.pendingRefresh) {
            mapLayerSyncManager.pendingRefresh = true;
        } else if (DoNotUseTool.getMapManager() != null) {
            IOpenLayerService iOpenLayerService = BundleServiceLocator.Holder.INSTANCE.getBundleService(IOpenLayerService.class);
            if (iOpenLayerService != null) {
                iOpenLayerService.requestLayerData();
            }
        }
    }
}
