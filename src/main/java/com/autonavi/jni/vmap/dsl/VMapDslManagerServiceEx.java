package com.autonavi.jni.vmap.dsl;

/**
 * IVMapDslManagerEx on the engine id as given: the SDK's map views are their own engines.
 */
public class VMapDslManagerServiceEx implements IVMapDslManagerEx {
    @Override
    public String getDSL(int engineId, String pageId) {
        return nativeGetDSL(engineId, pageId);
    }

    @Override
    public void updateDsl(MapSceneObjDef.BundleToken bundleToken, int engineId, String pageId, String dsl) {
        VMapDslManager.getInstance().updateDsl(bundleToken, engineId, pageId, dsl);
    }

    private native String nativeGetDSL(int engineId, String pageId);
}
