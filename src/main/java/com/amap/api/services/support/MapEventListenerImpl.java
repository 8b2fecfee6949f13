package com.amap.api.services.support;

import com.autonavi.map.mapinterface.IAllMapEventListener;

/**
 * The suspend manager's listener of the map's events, registered with the map manager.
 */
public final class MapEventListenerImpl implements IAllMapEventListener {
    public final SuspendManagerImpl manager;

    public MapEventListenerImpl(SuspendManagerImpl manager) {
        this.manager = manager;
    }
}
