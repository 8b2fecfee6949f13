/*
 * Forwards raw GNSS measurements and their clock to the native position engine, converted with the
 * current elapsed-realtime timestamp, but only once the engine is initialized and location is not
 * disabled. Status changes are ignored.
 */
package com.amap.api.services.support;

import android.os.SystemClock;

import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.environment.gnss.AmapGnssMeasurementListener;
import com.autonavi.jni.ae.pos.LocManager;
import com.autonavi.jni.ae.pos.LocSignalRgm;

import java.util.List;

public final class GnssMeasurementAdapter implements AmapGnssMeasurementListener {
    @Override
    public final void onGnssMeasurementsReceived(List<AmapGnssMeasurement> list, AmapGnssClock amapGnssClock) {
        if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isLocationDisabled()) {
            try {
                LocSignalRgm rgm = LocSignalConverter.convert(SystemClock.elapsedRealtime(), amapGnssClock, list);
                // The converter may return null, in which case nothing is sent to LocManager.
                if (rgm != null) {
                    LocManager.setRgm(rgm);
                }
            } catch (Exception e) {
                boolean debug = LocationLog.debug;
                ALLog.e("poseng", e);
                LocationLog.checkNotInLocProcess();
            }
        }
    }

    @Override
    public final void onStatusChanged(int status) {
    }
}
