package com.autonavi.jni.vmap.dsl;

/**
 * Told when a page's widget callback is bound to or unbound from the map.
 */
public interface IWidgetBindListener {
    void onBind(IWidgetEventCallback callback);

    void onUnBind(IWidgetEventCallback callback);
}
