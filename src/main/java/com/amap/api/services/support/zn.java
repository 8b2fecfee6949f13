package com.amap.api.services.support;

import com.autonavi.bundle.openlayer.api.IOpenLayerService;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of the open layer data: a those of the layer list, b those of the skins.
 */
public final class zn {
    public final CopyOnWriteArrayList<IOpenLayerService.LayerDataListener> a = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<IOpenLayerService.SkinDataListener> b = new CopyOnWriteArrayList<>();

    public static final class Holder {
        public static final zn INSTANCE = new zn();
    }

    public static zn a() {
        return Holder.INSTANCE;
    }
}
