package com.autonavi.jni.vmap.dsl.listener;

/**
 * Told when the traffic layer is switched on or off.
 */
public interface IVMapTrafficOnOffChangeListener extends IVMapEventListener {
    void onTrafficOnOffChange(boolean isTrafficOn);
}
