package com.autonavi.jni.vmap.dsl;

/**
 * IVMapDslManager on the main engine of the given page engine.
 */
public class VMapDslManagerService implements IVMapDslManager {
    @Override
    public void updateDsl(MapSceneObjDef.BundleToken bundleToken, int engineId, String pageId, String dsl) {
        VMapDslManager.getInstance().updateDsl(bundleToken, VMapJniInit.getMainEngineID(engineId), pageId, dsl);
    }
}
