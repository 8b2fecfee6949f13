/*
 * Streams accelerometer, gyroscope and magnetometer readings to one SensorDataListener. The
 * constructor fetches each default sensor. setSensorDataListener stores the listener and registers
 * for SENSOR_DELAY_GAME updates, and release clears it and unregisters. The isSensorsRegistered
 * flag makes repeated register or unregister calls no-ops. Each event's first three values are
 * copied into a new array and routed by sensor type.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 传感器采集类 - 收集加速度计、陀螺仪和磁力计数据
 */
public class SensorCollector implements SensorEventListener {
    public final Context context;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor gyroscope;
    public Sensor magnetometer;
    /**
     * Guards registerSensors and unregisterSensors so that each runs only once per state change.
     */
    public boolean isSensorsRegistered = false;
    public SensorDataListener listener;

    /**
     * 传感器数据监听器
     */
    public interface SensorDataListener {
        void onAccelerometer(float[] values);
        void onGyroscope(float[] values);
        void onMagnetometer(float[] values);
    }

    /**
     * 构造函数
     * @param context 上下文
     */
    public SensorCollector(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A sensor the device lacks comes back null and is skipped when registering.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * 注册传感器监听器
     */
    public void registerSensors() {
        // Returns early if already registered, so replacing the listener does not register twice.
        if (isSensorsRegistered || sensorManager == null) {
            return;
        }

        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        if (gyroscope != null) {
            sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
        if (magnetometer != null) {
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }

        // Set even when no sensor exists, so a later unregister still runs.
        isSensorsRegistered = true;
    }

    /**
     * 注销传感器监听器
     */
    public void unregisterSensors() {
        if (!isSensorsRegistered || sensorManager == null) {
            return;
        }

        // One call removes this listener from all three sensors at once.
        sensorManager.unregisterListener(this);
        isSensorsRegistered = false;
    }

    /**
     * 设置传感器数据监听器并开始采集
     * @param listener 监听器
     */
    public void setSensorDataListener(SensorDataListener listener) {
        this.listener = listener;
        registerSensors();
    }

    /**
     * 清除监听器并停止采集
     */
    public void release() {
        // The listener is cleared before unregistering, so events that arrive in between are
        // dropped.
        listener = null;
        unregisterSensors();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A fresh array per event lets the listener keep it. An event with fewer than three values
        // throws, is caught, and is dropped.
        try {
            float[] values = new float[3];
            values[0] = event.values[0];
            values[1] = event.values[1];
            values[2] = event.values[2];

            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    if (listener != null) {
                        listener.onAccelerometer(values);
                    }
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    if (listener != null) {
                        listener.onGyroscope(values);
                    }
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    if (listener != null) {
                        listener.onMagnetometer(values);
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 传感器精度变化回调
    }
}
