package com.autonavi.jni.vmap.dsl;

/**
 * The map side of the page life cycle: each page's DSL is opened, shown, hidden and destroyed
 * with the page.
 */
public interface IVMapPageLifeManager {
    void open(int pageEngineId, String newPageId, String staticDsl, String dsl, boolean isShowMap, boolean afterClearStack, String data, int dataType);

    void show(int pageEngineId, String pageId, boolean isAnimate, IWidgetEventCallback callback, boolean afterClearStack);

    void hide(int pageEngineId, String pageId, boolean isAnimate, boolean afterClearStack);

    void destroy(int pageEngineId, String destroyPageId, boolean isAnimate);

    void onAppear(int pageEngineId, String newPageId, boolean isShowMap, String data, boolean afterClearStack, String stackData, int stackDataType);

    void onThemeChange(int pageEngineId, String pageId, String theme, int themeDataVersion);

    boolean isSupportDsl(int pageEngineId, String pageId);

    boolean isSupportVmap(int pageEngineId, String pageId);

    String getTopPageId(int pageEngineId);

    String getCurVmapPageId(int pageEngineId);

    void addVMapLifeCycleListener(int pageEngineId, IVMapPageLifeListener listener);

    void removeVMapLifeCycleListener(int pageEngineId, IVMapPageLifeListener listener);
}
