package com.autonavi.jni.vmap.texture;

/**
 * Told by a loader when a custom texture it loads later is ready; passes it to the map engine.
 */
public class VMapCustomTextureObserver {

    private long mShadow;

    public void onCustomTextureLoaded(int engineId, VMapTextureWrapper texture) {
        nativeOnCustomTextureLoaded(mShadow, engineId, texture);
    }

    private native void nativeOnCustomTextureLoaded(long shadow, int engineId, VMapTextureWrapper texture);
}
