package com.amap.api.services.support;

import com.autonavi.ae.gmap.AMapController;

import java.util.HashMap;

/**
 * The SCTX map view's event helper, a MapEventForwarder: f holds the
 * listeners by event name.
 */
public final class SctxMapEventForwarder extends MapEventForwarder {
    public final HashMap f;

    public SctxMapEventForwarder(int engineId, AMapController mapController, CynetiaVMapManager vMapManager) {
        super(engineId, mapController, vMapManager);
        this.f = listenersByEvent;
    }
}
