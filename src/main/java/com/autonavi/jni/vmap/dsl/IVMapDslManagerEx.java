package com.autonavi.jni.vmap.dsl;

/**
 * Reads and updates the DSL of a page on the SDK's own map engines.
 */
public interface IVMapDslManagerEx {
    String getDSL(int engineId, String pageId);

    void updateDsl(MapSceneObjDef.BundleToken bundleToken, int engineId, String pageId, String dsl);
}
