package com.amap.location.support.signal.gnss;

import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.environment.gnss.AmapGnssMeasurementListener;
import com.amap.location.sdkh.environment.gnss.AmapNmeaListener;
import com.amap.location.support.handler.AmapLooper;

/**
 * Gnss from the environment layer's gnss manager. NMEA is watched from the first GGA request on,
 * so the latest GGA sentence can be handed out.
 */
public class GnssManagerImpl implements IGnssManager {

    private volatile String[] mLastGGA;
    private volatile long mLastGGATime;
    private boolean mNmeaWatched;

    private final AmapNmeaListener mNmeaListener = new AmapNmeaListener() {
        @Override
        public void onNmeaReceived(long timestamp, String nmea) {
            if (nmea != null && nmea.length() > 6 && nmea.substring(3, 6).equals("GGA")) {
                mLastGGA = nmea.trim().split(",");
                mLastGGATime = timestamp;
            }
        }
    };

    private static Looper toLooper(AmapLooper looper) {
        return looper == null ? null : (Looper) looper.getAndroidLooperObject();
    }

    @Override
    public boolean isGnssEnable() {
        return LocationContext.getSignal().getGnss().isGnssEnable();
    }

    @Override
    public boolean isOnGnssRequest() {
        return LocationContext.getSignal().getGnss().isOnGnssRequest();
    }

    @Override
    public boolean requestGnssUpdates(AmapLocationListener listener, AmapLooper looper) {
        return LocationContext.getSignal().getGnss().requestGnssUpdates(listener, toLooper(looper));
    }

    @Override
    public boolean removeGnssUpdates(AmapLocationListener listener) {
        return LocationContext.getSignal().getGnss().removeGnssUpdates(listener);
    }

    @Override
    public boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener listener, AmapLooper looper) {
        return LocationContext.getSignal().getGnss().registerGnssMeasurementsCallback(listener, toLooper(looper));
    }

    @Override
    public boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener listener) {
        return LocationContext.getSignal().getGnss().unregisterGnssMeasurementsCallback(listener);
    }

    @Override
    public synchronized String[] getGGA(long utcTime) {
        if (!mNmeaWatched) {
            mNmeaWatched = LocationContext.getSignal().getGnss().addNmeaListener(mNmeaListener, null);
        }
        String[] gga = mLastGGA;
        return gga != null && mLastGGATime <= utcTime ? gga : null;
    }
}
