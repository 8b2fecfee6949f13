/*
 * Passes selected NMEA sentences to the native position engine: every sentence containing GSV or
 * RMC, plus the single sentence that arrives next after one of them. Sentences are sent only while
 * the engine is initialized, location is enabled and no replay is running, but the one-shot flag
 * is updated either way.
 */
package com.amap.api.services.support;

import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.location.sdkh.environment.gnss.AmapNmeaListener;
import com.autonavi.jni.ae.pos.LocManager;
import com.autonavi.jni.ae.pos.LocNemaInfo;

public final class NmeaForwarder implements AmapNmeaListener {
    // Set after a GSV or RMC sentence so that the next other sentence is forwarded once.
    public boolean hasAddNemaBuffer = false;

    @Override
    public final void onNmeaReceived(long tickTime, String pNemaInfo) {
        if (pNemaInfo != null) {
            if (pNemaInfo.contains("GSV") || pNemaInfo.contains("RMC")) {
                this.hasAddNemaBuffer = true;
                if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isLocationDisabled() && !LocationServiceImpl.getInstance().isReplaying()) {
                    LocNemaInfo info = new LocNemaInfo();
                    // localTickTime is always sent as 0; only tickTime carries the caller's
                    // timestamp.
                    info.localTickTime = 0L;
                    info.pNemaInfo = pNemaInfo;
                    info.tickTime = tickTime;
                    LocManager.setLocNemaInfo(info);
                }
            } else if (this.hasAddNemaBuffer) {
                this.hasAddNemaBuffer = false;
                if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isLocationDisabled() && !LocationServiceImpl.getInstance().isReplaying()) {
                    LocNemaInfo info = new LocNemaInfo();
                    info.localTickTime = 0L;
                    info.pNemaInfo = pNemaInfo;
                    info.tickTime = tickTime;
                    LocManager.setLocNemaInfo(info);
                }
            }
        }
    }
}
