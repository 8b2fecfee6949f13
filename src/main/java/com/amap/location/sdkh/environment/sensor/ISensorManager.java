/*
 * Mirrors the parts of the Android SensorManager used here, with sensors chosen by integer type
 * and callbacks delivered to the Amap listener classes instead of the system ones.
 */
package com.amap.location.sdkh.environment.sensor;

import android.os.Handler;

import com.amap.location.sdkh.base.type.sensor.AmapSensor;

/**
 * {@link android.hardware.SensorManager} 接口类
 */
public interface ISensorManager {
    /**
     * 取消触发
     */
    boolean cancelTriggerSensor(AmapTriggerEventListener listener, int type);

    /**
     * 返回传感器相关信息
     */
    AmapSensor getDefaultSensor(int type);

    /**
     * 注册监听
     */
    boolean registerListener(AmapSensorEventListener listener, int type, int samplingPeriodUs, int maxReportLatencyUs, Handler handler);

    /**
     * 请求触发
     */
    boolean requestTriggerSensor(AmapTriggerEventListener listener, int type);

    /**
     * 取消监听
     */
    void unregisterListener(AmapSensorEventListener listener, int amapSensorType);
    /**
     * Without a type, the listener is removed from every sensor it is registered for.
     */
    void unregisterListener(AmapSensorEventListener listener);
}
