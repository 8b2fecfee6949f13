package com.amap.location.support.signal.gnss;

import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.environment.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.handler.AmapLooper;

/**
 * Gnss fixes, raw measurements and NMEA of the location layer.
 */
public interface IGnssManager {
    boolean isGnssEnable();

    boolean isOnGnssRequest();

    boolean requestGnssUpdates(AmapLocationListener listener, AmapLooper looper);

    boolean removeGnssUpdates(AmapLocationListener listener);

    boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener listener, AmapLooper looper);

    boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener listener);

    /**
     * @return the fields of the latest GGA sentence received at or before the time, or null
     */
    String[] getGGA(long utcTime);
}
