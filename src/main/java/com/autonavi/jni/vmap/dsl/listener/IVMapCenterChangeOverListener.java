package com.autonavi.jni.vmap.dsl.listener;

/**
 * Told when a move of the map center has ended.
 */
public interface IVMapCenterChangeOverListener extends IVMapEventListener {
    void onVMapCenterChangeOver(String center);
}
