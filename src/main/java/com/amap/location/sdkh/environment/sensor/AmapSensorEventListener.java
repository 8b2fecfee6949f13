package com.amap.location.sdkh.environment.sensor;

/**
 * 替代系统的 {@link android.hardware.SensorEventListener} <br/>
 * {@link android.hardware.SensorEventListener#onSensorChanged(android.hardware.SensorEvent)} : 传感器值发生变化
 * {@link android.hardware.SensorEventListener#onAccuracyChanged(android.hardware.Sensor, int)} : 精度发生变化
 *
 */
public abstract class AmapSensorEventListener {

    /**
     * type is the system sensor type, taken from the event's sensor; values is the event's array
     * as given.
     */
    public abstract void onSensorChanged(int type, int accuracy, long timestamp, float[] values);

    public abstract void onAccuracyChanged(int type, int accuracy);

}
