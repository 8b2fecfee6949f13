package com.autonavi.jni.vmap.dsl;

/**
 * The page life manager's calls from the vmap layer and the engine.
 */
public interface IVMapPageLifeManagerInner extends IVMapPageLifeManager {
    void registerGlobalPageId(int pageEngineId, String newGlobalPageId);

    void onNativeDiffCallbacks(String pageId, int callbackDataType, String diffBuffer);

    void onNativeThemeChangeCallback(String pageId, String theme, int themeDataVersion);

    void noNativePageWillCreateNotify(int pageEngineId, String pageId, String pageName, String pageUrl, String extParams, int pageRootSplit);
}
