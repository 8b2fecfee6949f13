package com.amap.api.services.support;

import com.autonavi.bundle.openlayer.api.IOpenLayerService;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of the open layer data: those of the layer list and those of the skins.
 */
public final class OpenLayerListeners {
    public final CopyOnWriteArrayList<IOpenLayerService.LayerDataListener> layerListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<IOpenLayerService.SkinDataListener> skinListeners = new CopyOnWriteArrayList<>();

    public static final class Holder {
        public static final OpenLayerListeners INSTANCE = new OpenLayerListeners();
    }

    public static OpenLayerListeners getInstance() {
        return Holder.INSTANCE;
    }
}
