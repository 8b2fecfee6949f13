package com.amap.api.services.support;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.environment.gnss.AmapSatelliteStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts the support-layer satellite callbacks to an IGnssSatelliteListener, forwarding each event
 * unchanged.
 */
public final class SatelliteListenerWrapper implements AmapSatelliteStatusListener {
    public final IGnssSatelliteListener listener;

    public SatelliteListenerWrapper(IGnssSatelliteListener iGnssSatelliteListener) {
        this.listener = iGnssSatelliteListener;
    }

    @Override
    public final void onFirstFix(int ttffMillis) {
        this.listener.onFirstFix(ttffMillis);
    }

    @Override
    public final void onSatelliteChanged(int count, float value, List<AmapSatellite> list) {
        // Passes a new ArrayList so the listener gets its own list to hold or sort.
        this.listener.onSatelliteChanged(count, value, new ArrayList(list));
    }

    @Override
    public final void onStarted() {
        this.listener.onStarted();
    }

    @Override
    public final void onStopped() {
        this.listener.onStopped();
    }
}
