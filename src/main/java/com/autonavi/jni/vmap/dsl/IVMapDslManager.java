package com.autonavi.jni.vmap.dsl;

/**
 * Updates the DSL of a page on a main map engine.
 */
public interface IVMapDslManager {
    void updateDsl(MapSceneObjDef.BundleToken bundleToken, int engineId, String pageId, String dsl);
}
