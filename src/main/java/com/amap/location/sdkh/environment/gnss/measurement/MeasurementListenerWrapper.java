/*
 * Delivers GNSS measurement messages posted by MeasurementManager to one listener on its looper.
 * The batch arrives as a two-element array holding the measurements and the clock.
 */
package com.amap.location.sdkh.environment.gnss.measurement;

import android.os.Looper;
import android.os.Message;

import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.environment.gnss.AmapGnssMeasurementListener;

import java.util.List;

public class MeasurementListenerWrapper extends ListenerWrapper<AmapGnssMeasurementListener> {

    public MeasurementListenerWrapper(AmapGnssMeasurementListener listener, Looper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MeasurementManager.MSG_MEASUREMENTS_RECEIVED:
                // Messages without a payload are dropped.
                if (msg.obj == null) {
                    break;
                }
                // Either element may be null and is passed on as null; a failing cast is logged
                // and that batch is skipped.
                try {
                    Object[] ret = (Object[]) msg.obj;
                    List<AmapGnssMeasurement> measurementList = ret[0] != null ? (List<AmapGnssMeasurement>) ret[0]
                            : null;
                    AmapGnssClock amapGnssClock = ret[1] != null ? (AmapGnssClock) ret[1] : null;
                    getListener().onGnssMeasurementsReceived(measurementList, amapGnssClock);
                } catch (Exception e) {
                    LogUtils.d(e);
                }
                break;
            case MeasurementManager.MSG_STATUS_CHANGED:
                // The status code travels in arg1, matching MeasurementManager.onStatusChanged.
                getListener().onStatusChanged(msg.arg1);
                break;
            default:
                break;
        }
    }
}
