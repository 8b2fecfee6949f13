package com.autonavi.jni.vmap.dsl;

/**
 * A page whose map widgets are bound while it is shown: VMapPageLifeManager binds it on show and
 * unbinds it on hide through the widget manager.
 */
public interface IWidgetEventCallback {
}
