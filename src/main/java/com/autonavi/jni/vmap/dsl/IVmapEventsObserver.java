package com.autonavi.jni.vmap.dsl;

import androidx.annotation.Nullable;

/**
 * Told of the map engine's events of the types it registered for with VmapEventsCenter.
 */
public interface IVmapEventsObserver {
    void onEventsCallback(int eventType, @Nullable String eventData, @Nullable String extra);
}
