/*
 * Process-wide holder of layer-data and skin-data listener lists for the open layer service.
 * CopyOnWriteArrayList lets listeners be added or removed while other threads iterate. getInstance
 * creates the single registry lazily, checking twice around a class lock so that concurrent first
 * calls build only one instance.
 */
package com.amap.api.services.support;

import com.autonavi.bundle.openlayer.api.IOpenLayerService;

import java.util.concurrent.CopyOnWriteArrayList;

public final class OpenLayerRegistry {
    public OpenLayerRegistry() {
        this.layerListeners = new CopyOnWriteArrayList<>();
        this.skinListeners = new CopyOnWriteArrayList<>();
    }

    public final CopyOnWriteArrayList<IOpenLayerService.LayerDataListener> layerListeners;
    public final CopyOnWriteArrayList<IOpenLayerService.SkinDataListener> skinListeners;

    public static OpenLayerRegistry getInstance() {
        if (instance == null) {
            synchronized (OpenLayerRegistry.class) {
                if (instance == null) {
                    instance = new OpenLayerRegistry();
                }
            }
        }
        return instance;
    }

    public static OpenLayerRegistry instance;
}
