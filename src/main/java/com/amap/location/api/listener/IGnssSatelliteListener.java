package com.amap.location.api.listener;

import com.amap.location.type.gnss.Satellite;

import java.util.List;

public interface IGnssSatelliteListener {
    void onStarted();

    void onStopped();

    void onFirstFix(int ttffMillis);

    /**
     * @param count satellites used in the fix
     * @param value their average carrier-to-noise density
     */
    void onSatelliteChanged(int count, float value, List<Satellite> list);
}
