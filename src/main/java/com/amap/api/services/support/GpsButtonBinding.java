package com.amap.api.services.support;

import com.autonavi.map.suspend.refactor.gps.IGPSButton;

import unnamed.WeakObjectPool;

/**
 * The GPS buttons bound to the controller (buttons, held weakly) and the state kept for the next
 * one while none is bound (pendingState; -999 when none is kept).
 */
public final class GpsButtonBinding {
    public final WeakObjectPool<IGPSButton> buttons = new WeakObjectPool<>();
    public int pendingState = -999;
}
