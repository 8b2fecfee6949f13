package com.autonavi.jni.vmap.dsl.listener;

/**
 * Told when a zoom level change has ended.
 */
public interface IVMapLevelChangeOverListener extends IVMapEventListener {
    void onVMapLevelChangeOver(float newLevel);
}
