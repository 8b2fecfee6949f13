/*
 * Defines the GNSS facade: paired register and remove calls for GNSS and passive location updates
 * and for NMEA, satellite status, measurement and navigation-message listeners. It also has
 * queries for the latest satellites and measurements and for provider state. Register and remove
 * calls return a boolean, which AmapGnssManager takes from its sub-managers.
 */
package com.amap.location.sdkh.environment.gnss;

import android.os.Looper;

import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;

import java.util.List;

public interface IGnssManager {
    boolean addNmeaListener(AmapNmeaListener amapNmeaListener, Looper looper);

    Object[] getAmapMeasurements();

    List<AmapSatellite> getAmapSatellites();

    int getCn0Count(int level, int itemGnssC);

    String getGnssUpdatesSystemListenerId();

    int getGnssUpdatesSystemListenerIdentityHashCode();

    boolean isGnssEnable();

    boolean isNetworkLocationBySystemEnable();

    boolean isOnGnssRequest();

    /**
     * AmapGnssManager forwards this to every one of its sub-managers.
     */
    void onListenChanged();

    boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener amapGnssMeasurementListener, Looper looper);

    boolean registerGnssNavigationMessageCallback(AmapGnssNavigationListener amapGnssNavigationListener, Looper looper);

    boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener statusListener, Looper looper);


    boolean removeGnssUpdates(AmapLocationListener amapLocationListener);

    boolean removeNmeaListener(AmapNmeaListener amapNmeaListener);

    boolean removePassiveUpdates(AmapLocationListener amapLocationListener);

    boolean requestGnssUpdates(AmapLocationListener amapLocationListener, Looper looper);

    boolean requestPassiveUpdates(AmapLocationListener amapLocationListener, Looper looper);

    /**
     * In AmapGnssManager this reaches only the GPS-provider location manager, not the passive one.
     */
    void resetGnssRequest();

    void setFilterGps(boolean z);

    boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener amapGnssMeasurementListener);

    boolean unregisterGnssNavigationMessageCallback(AmapGnssNavigationListener amapGnssNavigationListener);

    boolean unregisterSatelliteStatusCallback(AmapSatelliteStatusListener statusListener);
}
