package com.amap.api.services.support;

import com.autonavi.jni.vmap.texture.IVMapTextureLoader;
import com.autonavi.jni.vmap.texture.VMapCustomTextureObserver;
import com.autonavi.jni.vmap.texture.VMapTextureParam;
import com.autonavi.jni.vmap.texture.VMapTextureWrapper;

/**
 * The SCTX map view's texture loader on its engine. The SCTX overlays bring their own textures,
 * so it takes no request and leaves each to the engine's other loaders.
 */
public final class NoOpVMapTextureLoader implements IVMapTextureLoader {
    @Override
    public boolean loadTextureData(int engineId, VMapTextureParam param, VMapTextureWrapper wrapper) {
        return false;
    }

    @Override
    public boolean loadCustomTextureData(int engineId, VMapTextureParam param, VMapCustomTextureObserver observer) {
        return false;
    }
}
