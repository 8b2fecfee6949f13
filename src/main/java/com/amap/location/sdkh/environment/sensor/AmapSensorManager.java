/*
 * Exposes the ISensorManager API by passing every call unchanged to a SensorProvider it creates
 * itself, and returns that provider's results.
 */
package com.amap.location.sdkh.environment.sensor;

import android.os.Handler;

import com.amap.location.sdkh.base.type.sensor.AmapSensor;

/**
 * 传感器管理类，调用转交给 {@link SensorProvider}
 */
public class AmapSensorManager implements ISensorManager {

    private final ISensorManager mProvider;

    /**
     * 构造器
     */
    public AmapSensorManager() {
        // Each AmapSensorManager owns its own provider, so the listener-to-wrapper maps are not
        // shared between instances.
        mProvider = new SensorProvider();
    }

    @Override
    public boolean cancelTriggerSensor(AmapTriggerEventListener listener, int type) {
        return mProvider.cancelTriggerSensor(listener, type);
    }

    @Override
    public AmapSensor getDefaultSensor(int type) {
        return mProvider.getDefaultSensor(type);
    }

    @Override
    public boolean registerListener(AmapSensorEventListener listener, int type, int samplingPeriodUs,
            int maxReportLatencyUs, Handler handler) {
        return mProvider.registerListener(listener, type, samplingPeriodUs, maxReportLatencyUs, handler);
    }

    @Override
    public boolean requestTriggerSensor(AmapTriggerEventListener listener, int type) {
        return mProvider.requestTriggerSensor(listener, type);
    }

    /**
     * Stops the listener only for the default sensor of the given type; the one-argument overload
     * stops it for all sensors.
     */
    @Override
    public void unregisterListener(AmapSensorEventListener listener, int amapSensorType) {
        mProvider.unregisterListener(listener, amapSensorType);
    }

    @Override
    public void unregisterListener(AmapSensorEventListener listener) {
        mProvider.unregisterListener(listener);
    }

}
