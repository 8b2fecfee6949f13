/*
 * Implements ISensorManager on top of the system SensorManager obtained from SystemHelper. Each
 * Amap listener is wrapped in a system listener that turns a SensorEvent or TriggerEvent into
 * plain type, accuracy, timestamp and values arguments. The wrapper is kept in a map, so later
 * unregister or cancel calls hand the system the same object it registered. Each call resolves the
 * type to the system's default sensor of that type, and system exceptions are logged and reported
 * as false.
 */
package com.amap.location.sdkh.environment.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Build;
import android.os.Handler;

import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.sensor.AmapSensor;

import java.util.HashMap;
import java.util.Map;

/**
 * 传感器内部提供者
 * 
 */
public class SensorProvider implements ISensorManager {
    private static final String TAG = "syssenorprd";
    /**
     * Keyed by the caller's listener. Entries are added on registration and never removed here, so
     * registering the same listener again reuses its wrapper.
     */
    private Map<AmapSensorEventListener, SystemSensorEventListener> sensorEventListeners;
    /**
     * Same role for trigger listeners: the stored wrapper is what cancelTriggerSensor passes back
     * to the system.
     */
    private Map<AmapTriggerEventListener, SystemTriggerEventListener> triggerEventListeners;

    /**
     * 构造器
     */
    public SensorProvider() {
        sensorEventListeners = new HashMap<AmapSensorEventListener, SystemSensorEventListener>();
        triggerEventListeners = new HashMap<AmapTriggerEventListener, SystemTriggerEventListener>();
    }

    /**
     * 组装
     */
    private SystemSensorEventListener prepareSystemSensorEventListener(AmapSensorEventListener listener) {
        // Returning the existing wrapper keeps one system listener object per Amap listener, so
        // repeated register and unregister calls all refer to the same object.
        if (sensorEventListeners.containsKey(listener)) {
            return sensorEventListeners.get(listener);
        }
        SystemSensorEventListener systemSensorEventListener = new SystemSensorEventListener(listener);
        sensorEventListeners.put(listener, systemSensorEventListener);
        return systemSensorEventListener;
    }

    /**
     * 组装
     */
    private SystemTriggerEventListener prepareSystemTriggerEventListener(AmapTriggerEventListener listener) {
        // Mirrors the sensor-listener lookup, so one trigger wrapper exists per
        // AmapTriggerEventListener.
        if (triggerEventListeners.containsKey(listener)) {
            return triggerEventListeners.get(listener);
        }
        SystemTriggerEventListener systemSensorEventListener = new SystemTriggerEventListener(listener);
        triggerEventListeners.put(listener, systemSensorEventListener);
        return systemSensorEventListener;
    }

    /**
     * 组装
     */
    private AmapSensor transferAmapSensor(Sensor sensor) {
        // Copies the descriptive Sensor fields into a new AmapSensor. On releases below API 24 the
        // id field is not set.
        AmapSensor amapSensor = new AmapSensor();
        amapSensor.name = sensor.getName();
        amapSensor.vendor = sensor.getVendor();
        amapSensor.type = sensor.getType();
        amapSensor.stringType = sensor.getStringType();
        amapSensor.fifoMaxEventCount = sensor.getFifoMaxEventCount();
        amapSensor.fifoReservedEventCount = sensor.getFifoReservedEventCount();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Sensor.getId() 需要 API 24
            amapSensor.id = sensor.getId();
        }
        amapSensor.maxDelay = sensor.getMaxDelay();
        amapSensor.minDelay = sensor.getMinDelay();
        amapSensor.power = sensor.getPower();
        amapSensor.version = sensor.getVersion();
        amapSensor.maxRange = sensor.getMaximumRange();
        amapSensor.resolution = sensor.getResolution();
        return amapSensor;
    }

    /**
     * 内部类
     * 
     */
    public class SystemTriggerEventListener extends TriggerEventListener {
        private AmapTriggerEventListener mAmapTriggerEventListener;

        /**
         * 构造器
         */
        public SystemTriggerEventListener(AmapTriggerEventListener amapTriggerEventListener) {
            this.mAmapTriggerEventListener = amapTriggerEventListener;
        }

        @Override
        public void onTrigger(TriggerEvent event) {
            // Drops events that lack a listener, an event or its sensor, since the callback needs
            // the sensor type.
            if ((mAmapTriggerEventListener == null) || (event == null) || (event.sensor == null)) {
                return;
            }
            mAmapTriggerEventListener.onTrigger(event.sensor.getType(), event.timestamp, event.values);
        }
    }

    @Override
    public boolean cancelTriggerSensor(AmapTriggerEventListener listener, int type) {
        boolean flag = false;
        // Only listeners previously passed to requestTriggerSensor have a wrapper; others return
        // false without calling the system.
        if (triggerEventListeners.containsKey(listener)) {
            try {
                flag = SystemHelper.getSensorManager().cancelTriggerSensor(triggerEventListeners.get(listener),
                        SystemHelper.getSensorManager().getDefaultSensor(type));
            } catch (Exception e) {
                LogUtils.e(TAG, e);
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public AmapSensor getDefaultSensor(int type) {
        AmapSensor result = null;
        // Returns null when the device has no sensor of this type; otherwise a fresh copy is made
        // on each call.
        Sensor sensor = SystemHelper.getSensorManager().getDefaultSensor(type);
        if (sensor != null) {
            result = transferAmapSensor(sensor);
        }
        return result;
    }

    @Override
    public boolean registerListener(AmapSensorEventListener listener, int type, int samplingPeriodUs,
            int maxReportLatencyUs, Handler handler) {
        boolean result = false;
        // A null handler returns false before any wrapper is created or stored.
        if (handler != null) {
            try {
                // prepareSystemSensorEventListener runs first and stores the wrapper, even if the
                // system call then fails or throws.
                result = SystemHelper.getSensorManager().registerListener(prepareSystemSensorEventListener(listener),
                        SystemHelper.getSensorManager().getDefaultSensor(type), samplingPeriodUs, maxReportLatencyUs,
                        handler);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean requestTriggerSensor(AmapTriggerEventListener listener, int type) {
        boolean flag = false;
        // No handler is taken here. The wrapper is created and kept before the system request.
        try {
            flag = SystemHelper.getSensorManager().requestTriggerSensor(prepareSystemTriggerEventListener(listener),
                    SystemHelper.getSensorManager().getDefaultSensor(type));
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            flag = false;
        }
        return flag;
    }

    @Override
    public void unregisterListener(AmapSensorEventListener listener, int amapSensorType) {
        // Removes the listener only from the default sensor of the given type; unknown listeners
        // are ignored silently.
        if (sensorEventListeners.containsKey(listener)) {
            try {
                SystemHelper.getSensorManager().unregisterListener(sensorEventListeners.get(listener),
                        SystemHelper.getSensorManager().getDefaultSensor(amapSensorType));
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }
    }

    @Override
    public void unregisterListener(AmapSensorEventListener listener) {
        // Unregisters the wrapper from every sensor. The map entry stays, so a later register
        // reuses it.
        if (sensorEventListeners.containsKey(listener)) {
            try {
                SystemHelper.getSensorManager().unregisterListener(sensorEventListeners.get(listener));
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }
    }

    /**
     * 内部类
     * 
     */
    public class SystemSensorEventListener implements SensorEventListener {

        /**
         * The system callbacks are unpacked into type, accuracy, timestamp and values, and the
         * values array is passed on as received.
         */
        private AmapSensorEventListener mAmapSensorEventListener;

        /**
         * 构造器
         */
        public SystemSensorEventListener(AmapSensorEventListener amapSensorEventListener) {
            this.mAmapSensorEventListener = amapSensorEventListener;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Accuracy changes without a sensor are dropped, because the type comes from the
            // sensor.
            if ((mAmapSensorEventListener != null) && (sensor != null)) {
                mAmapSensorEventListener.onAccuracyChanged(sensor.getType(), accuracy);
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if ((mAmapSensorEventListener == null) || (event == null) || (event.sensor == null)) {
                return;
            }
            mAmapSensorEventListener.onSensorChanged(event.sensor.getType(), event.accuracy, event.timestamp,
                    event.values);
        }
    }

}
