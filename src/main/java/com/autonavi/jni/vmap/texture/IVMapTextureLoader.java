package com.autonavi.jni.vmap.texture;

/**
 * Loads textures for the map engine; true means the loader has handled the request.
 */
public interface IVMapTextureLoader {

    boolean loadTextureData(int engineId, VMapTextureParam param, VMapTextureWrapper wrapper);

    boolean loadCustomTextureData(int engineId, VMapTextureParam param, VMapCustomTextureObserver observer);
}
