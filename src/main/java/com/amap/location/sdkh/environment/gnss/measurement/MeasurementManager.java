/*
 * Shares one GNSS measurement callback among subscribers: it registers when the first listener
 * arrives and unregisters when the last leaves. Each incoming batch is rate-limited, kept as the
 * latest, and posted to every listener's wrapper.
 */
package com.amap.location.sdkh.environment.gnss.measurement;

import android.os.Looper;
import android.os.SystemClock;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.common.dispatch.Dispatcher;
import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.environment.gnss.AmapGnssMeasurementListener;
import com.amap.location.sdkh.environment.gnss.GnssProvider;

import java.util.List;

public class MeasurementManager extends Dispatcher<AmapGnssMeasurementListener> implements
        AmapGnssMeasurementListener {

    private static final String TAG = "gnssmeasurement";

    public static final int MSG_MEASUREMENTS_RECEIVED = 1;
    public static final int MSG_STATUS_CHANGED = 2;

    /**
     * Holds the latest accepted measurements and clock; it is overwritten in place, so callers of
     * getLastMeasurement see later updates.
     */
    private Object[] mLastMeasurement = new Object[2];
    private long mLastMeasurementUpdateTime;

    /**
     * rgm回调间隔
     */
    private long mMaxUpdateInterval = 500;

    public Object[] getLastMeasurement() {
        //超过五秒的测量信息不要
        if (SystemClock.elapsedRealtime() - mLastMeasurementUpdateTime > 5000) {
            return null;
        }
        return mLastMeasurement;
    }

    @Override
    public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
        long tr = SystemClock.elapsedRealtime();
        // Example with interval 500 and the last batch at 10000: a batch at 10300 is dropped and
        // one at 10600 is accepted; an interval of 0 or less turns the limit off.
        if (mMaxUpdateInterval > 0 && mLastMeasurementUpdateTime > 0
                && tr - mLastMeasurementUpdateTime < mMaxUpdateInterval) {
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "rgm回调太频繁");
            }
            return;
        }
        mLastMeasurement[0] = measurements;
        mLastMeasurement[1] = clock;
        mLastMeasurementUpdateTime = tr;
        // A fresh array per message keeps queued messages unchanged when the cache is overwritten.
        callback(MSG_MEASUREMENTS_RECEIVED, new Object[]{measurements, clock});
    }

    @Override
    public void onStatusChanged(int status) {
        callback(MSG_STATUS_CHANGED, status, 0, null);
    }

    @Override
    public ListenerWrapper<AmapGnssMeasurementListener> newListenInstance(
            AmapGnssMeasurementListener listener,
            Looper looper) {
        return new MeasurementListenerWrapper(listener, looper);
    }

    @Override
    public void onListenChanged() {
        if (getSize() > 0 && !mHasStart) {
            // The interval is reread from the cloud on each start, with a default of 500; if
            // registration fails, mHasStart stays false and the next listener change tries again.
            mMaxUpdateInterval = CloudHelper.getInstance().getCloud("maxrgminter", 500);
            mHasStart = GnssProvider.getInstance()
                    .registerGnssMeasurementsCallback(this,
                            LocationContext.getWorkLooper());
        } else if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            GnssProvider.getInstance().unregisterGnssMeasurementsCallback(this);
        }
    }

}
