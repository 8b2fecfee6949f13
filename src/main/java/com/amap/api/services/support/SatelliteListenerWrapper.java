package com.amap.api.services.support;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.environment.gnss.AmapSatelliteStatusListener;
import com.amap.location.type.gnss.Satellite;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts the support-layer satellite callbacks to an IGnssSatelliteListener, forwarding each event
 * with its satellites as Satellite.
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
        // Copies each satellite into a new list, so the listener gets its own list to hold or sort.
        ArrayList<Satellite> satellites = new ArrayList<>();
        for (AmapSatellite amapSatellite : list) {
            satellites.add(amapSatellite == null ? null : new Satellite(amapSatellite.systemType, amapSatellite.svid, amapSatellite.cn0, amapSatellite.usedInFix, amapSatellite.elevation, amapSatellite.azimuth, amapSatellite.hasEphemeris, amapSatellite.hasAlmanac, amapSatellite.hasCarrierFrequencyHz, amapSatellite.carrierFrequencyHz));
        }
        this.listener.onSatelliteChanged(count, value, satellites);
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
