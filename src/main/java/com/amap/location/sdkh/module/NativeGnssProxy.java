package com.amap.location.sdkh.module;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.common.workthread.WorkLooper;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.environment.gnss.AmapGnssMeasurementListener;
import com.amap.location.sdkh.environment.gnss.AmapNmeaListener;
import com.amap.location.sdkh.environment.gnss.AmapSatelliteStatusListener;
import com.amap.location.sdkh.jni.NativeLocationRequst;

import java.util.List;

/**
 * Relays gnss fixes, passive fixes, NMEA, satellites and raw measurements to the native engine,
 * each while the engine asks for it.
 */
public class NativeGnssProxy extends WorkLooper {

    private final AmapLocationListener mGnssListener = new Relay("gps");
    private final AmapLocationListener mPassiveListener = new Relay("passive");

    private final AmapNmeaListener mNmeaListener = new AmapNmeaListener() {
        @Override
        public void onNmeaReceived(long timestamp, String nmea) {
            NativeLocationRequst.sendNmea(timestamp, nmea);
        }
    };

    private final AmapSatelliteStatusListener mSatelliteListener = new AmapSatelliteStatusListener() {
        @Override
        public void onFirstFix(int ttffMillis) {
        }

        @Override
        public void onSatelliteChanged(int stsCount, float avgCn0, List<AmapSatellite> list) {
            if (list != null) {
                NativeLocationRequst.sendSatellite(stsCount, list.toArray(new AmapSatellite[0]));
            }
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onStopped() {
        }
    };

    private final AmapGnssMeasurementListener mMeasurementListener = new AmapGnssMeasurementListener() {
        @Override
        public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> list, AmapGnssClock clock) {
            if (list != null) {
                NativeLocationRequst.sendMeasurement(list.toArray(new AmapGnssMeasurement[0]), clock,
                        System.currentTimeMillis());
            }
        }

        @Override
        public void onStatusChanged(int evStatus) {
        }
    };

    private static final class Relay extends AmapLocationListener {
        private final String mScanType;

        Relay(String scanType) {
            super("ntgnss_" + scanType);
            mScanType = scanType;
        }

        @Override
        public void onStatusChanged(String provider, int status) {
        }

        @Override
        public void onProviderEnabled(String status) {
        }

        @Override
        public void onProviderDisabled(String status) {
        }

        @Override
        public void onLocationChanged(AmapLocation location) {
            NativeLocationRequst.sendLocation(mScanType, location);
        }
    }

    public void onRequestGnss(boolean request) {
        if (request) {
            LocationContext.getSignal().getGnss().requestGnssUpdates(mGnssListener, getHandler().getLooper());
        } else {
            LocationContext.getSignal().getGnss().removeGnssUpdates(mGnssListener);
        }
    }

    public void onRequestPassiveGnss(boolean request) {
        if (request) {
            LocationContext.getSignal().getGnss().requestPassiveUpdates(mPassiveListener, getHandler().getLooper());
        } else {
            LocationContext.getSignal().getGnss().removePassiveUpdates(mPassiveListener);
        }
    }

    public void onRequestNmea(boolean request) {
        if (request) {
            LocationContext.getSignal().getGnss().addNmeaListener(mNmeaListener, getHandler().getLooper());
        } else {
            LocationContext.getSignal().getGnss().removeNmeaListener(mNmeaListener);
        }
    }

    public void onRequestSatellite(boolean request) {
        if (request) {
            LocationContext.getSignal().getGnss().registerSatelliteStatusCallback(mSatelliteListener,
                    getHandler().getLooper());
        } else {
            LocationContext.getSignal().getGnss().unregisterSatelliteStatusCallback(mSatelliteListener);
        }
    }

    public void onRequestMeasurement(boolean request) {
        if (request) {
            LocationContext.getSignal().getGnss().registerGnssMeasurementsCallback(mMeasurementListener,
                    getHandler().getLooper());
        } else {
            LocationContext.getSignal().getGnss().unregisterGnssMeasurementsCallback(mMeasurementListener);
        }
    }
}
