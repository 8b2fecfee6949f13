package com.autonavi.jni.vmap.texture;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The texture loaders of one map engine. The engine asks them in the order they were added,
 * until one handles the texture.
 */
public class VMapTextureLoaderManager {

    private static final Map<Integer, VMapTextureLoaderManager> sManagers = new HashMap<>();

    private final int mEngineId;

    private final CopyOnWriteArrayList<IVMapTextureLoader> mLoaders = new CopyOnWriteArrayList<>();

    private VMapTextureLoaderManager(int engineId) {
        mEngineId = engineId;
    }

    public static VMapTextureLoaderManager get(int engineId) {
        synchronized (sManagers) {
            VMapTextureLoaderManager manager = sManagers.get(engineId);
            if (manager == null) {
                manager = new VMapTextureLoaderManager(engineId);
                sManagers.put(engineId, manager);
            }
            return manager;
        }
    }

    public void addLoader(IVMapTextureLoader loader) {
        if (loader != null && !mLoaders.contains(loader)) {
            mLoaders.add(loader);
        }
    }

    public void removeLoader(IVMapTextureLoader loader) {
        mLoaders.remove(loader);
    }

    /**
     * Called by the engine.
     */
    public boolean loadTextureData(VMapTextureParam param, VMapTextureWrapper wrapper) {
        for (IVMapTextureLoader loader : mLoaders) {
            if (loader.loadTextureData(mEngineId, param, wrapper)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the engine.
     */
    public boolean loadCustomTextureData(VMapTextureParam param, VMapCustomTextureObserver observer) {
        for (IVMapTextureLoader loader : mLoaders) {
            if (loader.loadCustomTextureData(mEngineId, param, observer)) {
                return true;
            }
        }
        return false;
    }
}
