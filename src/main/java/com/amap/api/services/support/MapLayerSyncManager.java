/*
 * Keeps the map's open layers and skin in step with the layer service. The layer listener responds
 * to layer data changes by re-adding the data of the checked layers and showing them. The skin
 * listener responds to skin changes by posting a task that resets the current map page's skin.
 * Both listeners keep a reference back to the manager, but their work goes through static calls.
 * initMapSkin runs both steps once.
 */
package com.amap.api.services.support;

import com.autonavi.bundle.openlayer.api.IOpenLayerService;
import com.autonavi.bundle.openlayer.entity.LayerItem;
import com.autonavi.common.IPageContext;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.suspend.refactor.ISuspendManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class MapLayerSyncManager {

    public boolean pendingRefresh = false;
    public final LayerChangeListener layerListener = new LayerChangeListener(this);
    public final SkinChangeListener skinListener = new SkinChangeListener(this);

    public static final class SkinChangeListener implements IOpenLayerService.SkinDataListener {
        public final MapLayerSyncManager layerSyncManager;
        public SkinChangeListener(MapLayerSyncManager layerSyncManager) {
            this.layerSyncManager = layerSyncManager;
        }

        public static final class SkinResetRunnable implements Runnable {
            public final SkinChangeListener changeListener;
            public SkinResetRunnable(SkinChangeListener changeListener) {
                this.changeListener = changeListener;
            }

            @Override
            public void run() {
                // Only a page that is an AbstractBaseMapPage is reset; any other page context,
                // null included, is left alone.
                IPageContext pageContext = AMapPageUtil.getPageContext();
                if (pageContext instanceof AbstractBaseMapPage) {
                    ((AbstractBaseMapPage) pageContext).resetMapSkinState();
                }
            }
        }

        @Override
        public void onChanged() {
            // The reset is posted instead of run inline, so it goes through the main-thread poster
            // whichever thread reports the change.
            MainThreadPoster.post(new SkinResetRunnable(this));
        }
    }

    public static final class LayerChangeListener implements IOpenLayerService.LayerDataListener {
        public final MapLayerSyncManager layerSyncManager;

        public LayerChangeListener(MapLayerSyncManager layerSyncManager) {
            this.layerSyncManager = layerSyncManager;
        }

        @Override
        public void onChanged() {
            MapLayerSyncManager.refreshCheckedLayers();
        }
    }

    // Re-appends the data of every checked layer and shows them again.
    public static void refreshCheckedLayers() {
        ISuspendManager suspendManager = DoNotUseTool.getSuspendManager();
        // Without a suspend manager or its customize manager there is nothing to refresh, so the
        // method stops early.
        if (suspendManager == null || suspendManager.getMapCustomizeManager() == null) {
            return;
        }

        IMapManager mapManager = DoNotUseTool.getMapManager();
        // The refresh goes ahead only when the layer dialog's custom actions exist with type 1 and
        // a map view is present.
        boolean layerDialogReady = mapManager != null
                && suspendManager.getMapCustomizeManager().getMapLayerDialogCustomActions() != null
                && suspendManager.getMapCustomizeManager().getMapLayerDialogCustomActions().type == 1
                && mapManager.getMapView() != null;
        if (!layerDialogReady) {
            return;
        }

        IOpenLayerService provider = ServiceLocator.Holder.INSTANCE.getBundleService(IOpenLayerService.class);
        // With no open-layer service registered, nothing is appended or shown.
        if (provider == null) {
            return;
        }

        ArrayList<Integer> checkedIds = provider.getLayerCheckedId();
        Iterator<Integer> idIterator = checkedIds.iterator();

        // For each checked id, the layer list is fetched again and every item with that id has its
        // data appended. A duplicate id in the checked list appends that layer's data twice.
        while (idIterator.hasNext()) {
            int currentId = idIterator.next();
            for (LayerItem item : provider.getLayerList()) {
                if (item.getLayer_id() == currentId) {
                    provider.append(item.getData());
                }
            }
        }

        // All checked ids are shown in one call, after every append has finished.
        provider.show(checkedIds);
    }

    /**
     * At the map's start: shows the layers checked before again and resets the current map page's
     * skin on the main thread.
     */
    public static void initMapSkin() {
        refreshCheckedLayers();
        // A null listener is passed because the reset task never reads it.
        MainThreadPoster.post(new SkinChangeListener.SkinResetRunnable(null));
    }
}
