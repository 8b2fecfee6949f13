package com.autonavi.jni.eyrie.amap.tbt;

/**
 * Loads the textures and resources that the navigation engine asks for; each method returns
 * true when it has filled the given wrapper.
 */
public abstract class TextureLoader {

    public abstract boolean loadTextureData(int sceneType, TextureParam param, TextureWrapper textureWrapper);

    public abstract boolean loadCustomTextureData(int sceneType, TextureParam param, CustomTextureObserver observer);

    public abstract boolean loadResourceData(int sceneType, int resId, ResourceWrapper resourceWrapper);

    public abstract boolean loadResourceDataByKey(int sceneType, String key, ResourceWrapper resourceWrapper);

    public abstract boolean loadResouceInfo(int sceneType, int resId);
}
