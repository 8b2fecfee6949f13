package com.autonavi.jni.vmap.dsl;

/**
 * The page life cycle of the SDK's own map views, which it creates and destroys itself.
 */
public interface IVMapPageLifeManagerEx {
    void open(int pageEngineId, String newPageId, String staticDsl, String dsl, boolean isShowMap, boolean afterClearStack, String data, int dataType);

    void show(int pageEngineId, String pageId, boolean isAnimate, boolean afterClearStack);

    void hide(int pageEngineId, String pageId, boolean isAnimate, boolean afterClearStack);

    void destroy(int pageEngineId, String destroyPageId, boolean isAnimate);

    void newMapView(int pageEngineId);

    void newMapView(int pageEngineId, String pageTag);

    void destroyMapView(int pageEngineId);

    boolean isSupportDsl(int pageEngineId, String pageId);

    void onThemeChange(int pageEngineId, String pageId, String theme, int themeDataVersion);

    void onAppear(int pageEngineId, String newPageId, boolean isShowMap, String data, boolean afterClearStack, String stackData, int dataType);
}
