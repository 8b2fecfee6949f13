package com.autonavi.jni.vmap.dsl;

/**
 * The widget manager's dispatch calls from the vmap layer and the engine.
 */
public interface IVMapWidgetManagerInner extends IVMapWidgetManager {
    void dispatchDiffCallbacks(String lastState, int layerId, String diffState);

    void dispatchResetWidgetCallbacks(String themeName);

    void dispatchThemeChangeCallbacks(String prePageId, String pageId, int appearanceType);

    void dispatchBind(int type, IWidgetEventCallback callback);

    void dispatchUnBind(int type, IWidgetEventCallback callback);
}
