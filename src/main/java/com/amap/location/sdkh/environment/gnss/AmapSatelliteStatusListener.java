/*
 * Callback for satellite status: start, stop, time to first fix, and satellite updates with count
 * and average CN0.
 */
package com.amap.location.sdkh.environment.gnss;

import com.amap.location.sdkh.base.type.gnss.AmapSatellite;

import java.util.List;

public interface AmapSatelliteStatusListener {

    void onFirstFix(int ttffMillis);

    void onSatelliteChanged(int stsCount, float avgCn0, List<AmapSatellite> list);

    void onStarted();

    void onStopped();
}
