package com.amap.api.services.support;

import com.autonavi.bundle.openlayer.api.IOpenLayerService;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of the open layer data: a those of the layer list, b those of the skins.
 */
public final class OpenLayerListeners {
    public final CopyOnWriteArrayList<IOpenLayerService.LayerDataListener> a = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<IOpenLayerService.SkinDataListener> b = new CopyOnWriteArrayList<>();

    public static final class Holder {
        public static final OpenLayerListeners INSTANCE = new OpenLayerListeners();
    }

    public static OpenLayerListeners a() {
        return Holder.INSTANCE;
    }
}
