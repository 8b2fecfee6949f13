package com.autonavi.jni.vmap.dsl;

/**
 * Registration of the callbacks that follow the map widgets: bind listeners, DSL diffs and theme
 * changes.
 */
public interface IVMapWidgetManager {
    void setWidgetBindListener(int type, IWidgetBindListener listener);

    void clearWidgetBindListener(int type);

    void registerDslDiffCallback(DslDiffCallback diffCallback);

    void unRegisterDslDiffCallback(DslDiffCallback diffCallback);

    void registerThemeChangeCallback(IThemeChangeCallback callback);

    void unRegisterThemeChangeCallback(IThemeChangeCallback callback);
}
