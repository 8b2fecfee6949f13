/*
 * Turns each satellite status update into two inputs for the native position engine: a GSV-style
 * summary of up to 16 satellites used in the fix, and a full per-satellite array. The list is
 * copied and sorted with SatelliteCn0Comparator first, so the caller's list keeps its order and
 * both outputs follow the sorted order. Both carry the same elapsed-realtime tick, and nothing is
 * sent unless the engine is initialized, location is enabled and the list is non-null.
 */
package com.amap.api.services.support;

import android.os.SystemClock;

import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.type.gnss.Satellite;
import com.autonavi.jni.ae.pos.LocGSVData;
import com.autonavi.jni.ae.pos.LocManager;
import com.autonavi.jni.ae.pos.LocSatellites;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GnssSatelliteAdapter implements IGnssSatelliteListener {
    @Override
    public final void onFirstFix(int ttffMillis) {
    }

    @Override
    public final void onSatelliteChanged(int count, float value, List<Satellite> list) {
        if (PosEngineWrapper.nativeInitialized && list != null && !PosEngineWrapper.isLocationDisabled()) {
            try {
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(list);
                Collections.sort(arrayList, new SatelliteCn0Comparator());
                long elapsedRealtime = SystemClock.elapsedRealtime();
                LocGSVData locGSVData = new LocGSVData();
                // Starts as 0 and becomes 1 as soon as any used satellite has system type 5; it
                // never goes back to 0 within one update.
                locGSVData.nType = 0;
                int size = arrayList.size();
                // Sized to every satellite in the list, including null entries and ones not used
                // in the fix.
                LocSatellites locSatellites = new LocSatellites(elapsedRealtime, size);
                int usedCount = 0;
                for (int index = 0; index < size; index++) {
                    Satellite satellite = (Satellite) arrayList.get(index);
                    if (satellite != null && satellite.isUsedInFix()) {
                        if (satellite.getSystemType() == 5) {
                            locGSVData.nType = 1;
                        }
                        // usedCount keeps counting past 16 but later satellites are not stored,
                        // and nNum below is clamped to 16; with 20 used satellites, slots 0 to 15
                        // are filled and nNum is 16.
                        if (usedCount < 16) {
                            locGSVData.nRPN[usedCount] = satellite.getSvid();
                            locGSVData.nElevation[usedCount] = (int) satellite.getElevation();
                            locGSVData.nAzimuth[usedCount] = (int) satellite.getAzimuth();
                            locGSVData.nSNR[usedCount] = (int) satellite.getCn0();
                        }
                        usedCount++;
                    }
                    if (satellite != null) {
                        locSatellites.svid[index] = satellite.getSvid();
                        locSatellites.usedInFix[index] = satellite.isUsedInFix();
                        locSatellites.snr[index] = satellite.getCn0();
                        locSatellites.elevation[index] = satellite.getElevation();
                        locSatellites.azimuth[index] = satellite.getAzimuth();
                        locSatellites.systemType[index] = satellite.getSystemType();
                        locSatellites.hasEphemeris[index] = satellite.isHasEphemeris();
                        locSatellites.hasAlmanac[index] = satellite.isHasAlmanac();
                        locSatellites.hasCarrierFrequencyHz[index] = satellite.isHasCarrierFrequencyHz();
                        locSatellites.carrierFrequencyHz[index] = satellite.getCarrierFrequencyHz();
                    } else {
                        locSatellites.svid[index] = -1;
                    }
                }
                locGSVData.nNum = Math.min(usedCount, 16);
                locGSVData.ticktime = elapsedRealtime;
                LocManager.setGSVData(locGSVData);
                LocManager.setSatellites(locSatellites);
            } catch (Throwable t) {
                LocationLog.logError(t);
            }
        }
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onStopped() {
    }
}
