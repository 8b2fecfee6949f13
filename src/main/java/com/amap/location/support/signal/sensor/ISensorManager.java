package com.amap.location.support.signal.sensor;

import com.amap.location.sdkh.base.type.sensor.AmapSensor;
import com.amap.location.sdkh.environment.sensor.AmapSensorEventListener;
import com.amap.location.sdkh.environment.sensor.AmapTriggerEventListener;
import com.amap.location.support.handler.AmapHandler;

/**
 * Sensor access of the location layer.
 */
public interface ISensorManager {
    boolean cancelTriggerSensor(AmapTriggerEventListener listener, int sensorType);
    AmapSensor getDefaultSensor(int sensorType);
    boolean registerListener(AmapSensorEventListener sensorEventListener, int sensorType, int samplingPeriodUs, int maxReportLatencyUs, AmapHandler handler);
    void unregisterListener(AmapSensorEventListener listener, int sensorType);
    void unregisterListener(AmapSensorEventListener listener);
    boolean requestTriggerSensor(AmapTriggerEventListener listener, int sensorType);
}
