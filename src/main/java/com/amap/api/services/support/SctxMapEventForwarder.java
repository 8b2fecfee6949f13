package com.amap.api.services.support;

import com.autonavi.ae.gmap.AMapController;

import java.util.HashMap;

/**
 * The SCTX map view's event helper, a MapEventForwarder: eventListeners holds the
 * listeners by event name.
 */
public final class SctxMapEventForwarder extends MapEventForwarder {
    public final HashMap eventListeners;

    public SctxMapEventForwarder(int engineId, AMapController mapController, CynetiaVMapManager vMapManager) {
        super(engineId, mapController, vMapManager);
        this.eventListeners = listenersByEvent;
    }
}
