/*
 * Routes every IGnssManager call to one of six per-instance sub-managers or to the shared
 * GnssProvider singleton. The only added logic is a warning when a location request uses an
 * unnamed listener. Two GnssLocationManager instances are kept apart, one bound to the GPS
 * provider and one to the passive provider, so GNSS and passive listeners are registered, removed
 * and reported separately. Satellite status, NMEA, raw measurement and navigation-message
 * listeners each have their own manager, and onListenChanged fans out to all six. Enable state,
 * the GPS filter switch and the system listener identity come from GnssProvider, so they are
 * shared across instances, while listener lists are not.
 */
package com.amap.location.sdkh.environment.gnss;

import android.location.LocationManager;
import android.os.Looper;

import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.environment.gnss.location.GnssLocationManager;
import com.amap.location.sdkh.environment.gnss.measurement.MeasurementManager;
import com.amap.location.sdkh.environment.gnss.navigation.NavigationManager;
import com.amap.location.sdkh.environment.gnss.nmea.NmeaManager;
import com.amap.location.sdkh.environment.gnss.satellite.SatelliteManager;

import java.util.List;

public class AmapGnssManager implements IGnssManager {


    private String TAG = "gnsslocmgr";

    /**
     * Fixes from LocationManager.GPS_PROVIDER; requestGnssUpdates, removeGnssUpdates,
     * isOnGnssRequest and resetGnssRequest all act on this instance.
     */
    private GnssLocationManager mGnssLocationProvider = new GnssLocationManager(LocationManager.GPS_PROVIDER);

    /**
     * Passive-provider fixes, reached through requestPassiveUpdates, removePassiveUpdates and
     * onListenChanged; isOnGnssRequest does not look at it.
     */
    private GnssLocationManager mPassiveProvider = new GnssLocationManager(LocationManager.PASSIVE_PROVIDER);

    /**
     * Serves both the status callbacks and the getAmapSatellites and getCn0Count queries, so those
     * queries read this instance's satellite state.
     */
    private SatelliteManager mSatelliteManager = new SatelliteManager();

    private NmeaManager mNmeaManager = new NmeaManager();

    private MeasurementManager mMeasurementManager = new MeasurementManager();

    private NavigationManager mNavigationManager = new NavigationManager();

    @Override
    public boolean addNmeaListener(AmapNmeaListener amapNmeaListener, Looper looper) {
        return mNmeaManager.addListener(amapNmeaListener, looper);
    }

    @Override
    public Object[] getAmapMeasurements() {
        return mMeasurementManager.getLastMeasurement();
    }

    @Override
    public List<AmapSatellite> getAmapSatellites() {
        return mSatelliteManager.getAmapSatellites();
    }

    @Override
    public int getCn0Count(int level, int itemGnssC) {
        return mSatelliteManager.getCn0Count(level, itemGnssC);
    }

    /**
     * Reads from the process-wide GnssProvider singleton rather than from this instance's
     * managers.
     */
    @Override
    public String getGnssUpdatesSystemListenerId() {
        return GnssProvider.getInstance().getGnssUpdatesSystemListenerId();
    }

    @Override
    public int getGnssUpdatesSystemListenerIdentityHashCode() {
        return GnssProvider.getInstance().getGnssUpdatesSystemListenerIdentityHashCode();
    }

    @Override
    public boolean isGnssEnable() {
        return GnssProvider.getInstance().isGnssEnable();
    }

    @Override
    public boolean isNetworkLocationBySystemEnable() {
        return GnssProvider.getInstance().isNetworkLocationBySystemEnable();
    }

    /**
     * Reports the GPS-provider manager only; a pending passive request does not make this true.
     */
    @Override
    public boolean isOnGnssRequest() {
        return mGnssLocationProvider.isRequest();
    }

    /**
     * Forwards the notice to all six managers in a fixed order: GPS, passive, satellite, NMEA,
     * measurement, navigation.
     */
    @Override
    public void onListenChanged() {
        mGnssLocationProvider.onListenChanged();
        mPassiveProvider.onListenChanged();
        mSatelliteManager.onListenChanged();
        mNmeaManager.onListenChanged();
        mMeasurementManager.onListenChanged();
        mNavigationManager.onListenChanged();
    }

    @Override
    public boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener amapGnssMeasurementListener, Looper looper) {
        return mMeasurementManager.addListener(amapGnssMeasurementListener, looper);
    }

    @Override
    public boolean registerGnssNavigationMessageCallback(AmapGnssNavigationListener amapGnssNavigationListener, Looper looper) {
        return mNavigationManager.addListener(amapGnssNavigationListener, looper);
    }

    @Override
    public boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener statusListener, Looper looper) {
        return mSatelliteManager.addListener(statusListener, looper);
    }

    @Override
    public boolean removeGnssUpdates(AmapLocationListener listener) {
        return mGnssLocationProvider.removeListener(listener);

    }

    @Override
    public boolean removeNmeaListener(AmapNmeaListener amapNmeaListener) {
        return mNmeaManager.removeListener(amapNmeaListener);
    }

    @Override
    public boolean removePassiveUpdates(AmapLocationListener listener) {
        return mPassiveProvider.removeListener(listener);

    }

    /**
     * A listener with an empty name is still registered and only a warning is logged; a null
     * listener skips the check and goes to the manager as is, which decides the returned result.
     */
    @Override
    public boolean requestGnssUpdates(AmapLocationListener listener, Looper looper) {
        if (listener != null) {
            if (TextUtils.isEmpty(listener.getName())) {
                LogUtils.w(TAG, "request gps but not set name");
            }
        }
        return mGnssLocationProvider.addListener(listener, looper);

    }

    @Override
    public boolean requestPassiveUpdates(AmapLocationListener listener, Looper looper) {
        if (listener != null) {
            if (TextUtils.isEmpty(listener.getName())) {
                LogUtils.w(TAG, "request passive but not set name");
            }
        }
        return mPassiveProvider.addListener(listener, looper);

    }

    @Override
    public void resetGnssRequest() {
        mGnssLocationProvider.resetGnssRequest();
    }

    @Override
    public void setFilterGps(boolean z) {
        GnssProvider.getInstance().setFilterGps(z);
    }

    @Override
    public boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener amapGnssMeasurementListener) {
        return mMeasurementManager.removeListener(amapGnssMeasurementListener);
    }

    @Override
    public boolean unregisterGnssNavigationMessageCallback(AmapGnssNavigationListener amapGnssNavigationListener) {
        return mNavigationManager.removeListener(amapGnssNavigationListener);
    }

    @Override
    public boolean unregisterSatelliteStatusCallback(AmapSatelliteStatusListener statusListener) {
        return mSatelliteManager.removeListener(statusListener);
    }
}
