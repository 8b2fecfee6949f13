/*
 * Adapts the SDK's satellite status callbacks to an app-level IGnssSatelliteListener. Start, stop
 * and first-fix events pass through unchanged, and each satellite list is converted into new
 * Satellite objects. LocationService creates one adapter per registered listener and keeps it in a
 * map so it can be unregistered later.
 */
package com.amap.api.services.support;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.environment.gnss.AmapSatelliteStatusListener;
import com.amap.location.type.gnss.Satellite;

import java.util.ArrayList;
import java.util.List;

public final class SatelliteStatusAdapter implements AmapSatelliteStatusListener {
    public final IGnssSatelliteListener listener;

    public SatelliteStatusAdapter(IGnssSatelliteListener iGnssSatelliteListener) {
        this.listener = iGnssSatelliteListener;
    }

    @Override
    public final void onFirstFix(int i) {
        this.listener.onFirstFix(i);
    }

    @Override
    public final void onSatelliteChanged(int i, float f, List<AmapSatellite> list) {
        // A null list drops the whole event, while null entries inside a list stay as null
        // placeholders, so positions match the SDK list.
        if (list != null) {
            ArrayList<Satellite> arrayList = new ArrayList<>();
            for (AmapSatellite amapSatellite : list) {
                arrayList.add(amapSatellite == null ? null : new Satellite(amapSatellite.systemType, amapSatellite.svid, amapSatellite.cn0, amapSatellite.usedInFix, amapSatellite.elevation, amapSatellite.azimuth, amapSatellite.hasEphemeris, amapSatellite.hasAlmanac, amapSatellite.hasCarrierFrequencyHz, amapSatellite.carrierFrequencyHz));
            }
            this.listener.onSatelliteChanged(i, f, arrayList);
        }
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
