/*
 * Adapts the platform SensorManager, reached through SystemServerHelper, to the caller's own
 * sensor and trigger listener types and to the AmapSensor description type. Each caller listener
 * is wrapped once in a platform listener that forwards events with the sensor type in place of the
 * Sensor object. The wrappers are cached in two maps keyed by the caller's listener, so register,
 * unregister, request and cancel calls for one listener all pass the same platform object.
 * Unregister and cancel calls for a listener with no cached wrapper do nothing.
 */
package com.amap.location.signal.impl.wifi;

import android.annotation.TargetApi;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Build;
import android.os.Handler;

import com.amap.location.signal.impl.util.SystemServerHelper;
import com.amap.location.sdkh.base.type.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.environment.sensor.AmapSensorEventListener;
import com.amap.location.sdkh.environment.sensor.AmapTriggerEventListener;
import com.amap.location.support.signal.sensor.ISensorManager;

import java.util.HashMap;
import java.util.Map;

public class SensorManagerImpl implements ISensorManager {
    /**
     * Entries are added by getSensorWrapper and never removed in this class, so each listener
     * keeps one wrapper for the life of this object.
     */
    private Map<AmapSensorEventListener, SensorListenerWrapper> sensorListeners = new HashMap<>();
    /**
     * Filled by getTriggerWrapper and, like the sensor map, never emptied here.
     */
    private Map<AmapTriggerEventListener, TriggerListenerWrapper> triggerListeners = new HashMap<>();

    /**
     * Copies the descriptive fields of a platform Sensor; id is read only on API 24 and later and
     * otherwise keeps the AmapSensor default.
     */
    private AmapSensor toAmapSensor(Sensor sensor){
        AmapSensor amapSensor = new AmapSensor();
        amapSensor.name = sensor.getName();
        amapSensor.vendor =sensor.getVendor();
        amapSensor.type = sensor.getType();
        amapSensor.stringType = sensor.getStringType();
        amapSensor.fifoMaxEventCount = sensor.getFifoMaxEventCount();
        amapSensor.fifoReservedEventCount = sensor.getFifoReservedEventCount();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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

    @Override
    public boolean cancelTriggerSensor(AmapTriggerEventListener listener, int sensorType) {
        // A listener never passed to requestTriggerSensor has no wrapper, so there is nothing to
        // cancel.
        if(!triggerListeners.containsKey(listener)){
            return false;
        }

        try{
            // The sensor is looked up again by type and the platform result is returned; the
            // wrapper stays cached for a later request.
            return SystemServerHelper.getSensorManager().cancelTriggerSensor(triggerListeners.get(listener),
                    SystemServerHelper.getSensorManager().getDefaultSensor(sensorType));
        }catch (Exception e){
            ALLog.e("syssenorprd",e);
        }

        return false;
    }

    @Override
    public AmapSensor getDefaultSensor(int sensorType) {
        try {
            // Returns null when the device has no sensor of this type or the lookup throws.
            Sensor sensor = SystemServerHelper.getSensorManager().getDefaultSensor(sensorType);
            if(sensor != null){
                return toAmapSensor(sensor);
            }
        } catch (Throwable e) {
            ALLog.e("syssenorprd",e);
        }

        return null;
    }

    @Override
    public boolean registerListener(AmapSensorEventListener sensorEventListener, int sensorType, int samplingPeriodUs,
                                    int maxReportLatencyUs, AmapHandler handler) {
        // Events are delivered on the thread of the Android Handler wrapped by this AmapHandler;
        // without one, nothing is registered.
        if(handler == null || !(handler.getAndroidHandlerObject() instanceof Handler)){
            return false;
        }

        try {
            // The wrapper is created and cached before the platform call, so it exists even when
            // registration returns false.
            return SystemServerHelper.getSensorManager().registerListener(getSensorWrapper(sensorEventListener),
                    SystemServerHelper.getSensorManager().getDefaultSensor(sensorType), samplingPeriodUs,
                    maxReportLatencyUs, (Handler) handler.getAndroidHandlerObject());
        } catch (Exception e) {
            ALLog.e("syssenorprd",e);
        }
        return false;
    }

    @Override
    @TargetApi(19)
    public boolean requestTriggerSensor(AmapTriggerEventListener listener, int sensorType) {
         try {
            // Reuses the cached wrapper, so requesting twice for one listener passes the same
            // platform listener.
            TriggerListenerWrapper listenerWrapper = getTriggerWrapper(listener);
            return SystemServerHelper.getSensorManager().requestTriggerSensor(listenerWrapper,
                    SystemServerHelper.getSensorManager().getDefaultSensor(sensorType));
         } catch (Exception e) {
            ALLog.e("syssenorprd",e);
        }

         return false;
    }

    @Override
    public void unregisterListener(AmapSensorEventListener listener, int sensorType) {
        // Removes the listener only from the default sensor of this type; other sensors it was
        // registered for keep delivering.
        if(!sensorListeners.containsKey(listener)){
            return;
        }

        try {
            SystemServerHelper.getSensorManager().unregisterListener(sensorListeners.get(listener),
                    SystemServerHelper.getSensorManager().getDefaultSensor(sensorType));
        } catch (Exception e) {
            ALLog.e("syssenorprd",e);
        }
    }

    @Override
    public void unregisterListener(AmapSensorEventListener listener) {
        // Unregisters the listener's wrapper from every sensor at once.
        if(!sensorListeners.containsKey(listener)){
            return;
        }

        try {
            SystemServerHelper.getSensorManager().unregisterListener(sensorListeners.get(listener));
        } catch (Exception e) {
            ALLog.e("syssenorprd",e);
        }
    }

    /**
     * Forwards accuracy and sensor events with the sensor type, accuracy, timestamp and values;
     * callbacks whose event or sensor is null are dropped.
     */
    public class SensorListenerWrapper implements SensorEventListener {
        private AmapSensorEventListener listener;

        public SensorListenerWrapper(AmapSensorEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            if (listener != null && sensor != null) {
                listener.onAccuracyChanged(sensor.getType(), accuracy);
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if(listener != null && event != null) {
                if(event.sensor != null){
                    listener.onSensorChanged(event.sensor.getType(), event.accuracy, event.timestamp, event.values);
                }
            }
        }
    }

    /**
     * Returns the cached wrapper for this listener, or creates and caches one; the lookup relies
     * on the listener's equals and hashCode.
     */
    private SensorListenerWrapper getSensorWrapper(AmapSensorEventListener listener) {
        if(sensorListeners.containsKey(listener)){
            return sensorListeners.get(listener);
        }
        SensorListenerWrapper wrapper = new SensorListenerWrapper(listener);
        sensorListeners.put(listener, wrapper);
        return wrapper;
    }

    private TriggerListenerWrapper getTriggerWrapper(AmapTriggerEventListener listener) {
        if (triggerListeners.containsKey(listener)) {
            return triggerListeners.get(listener);
        }
        TriggerListenerWrapper wrapper = new TriggerListenerWrapper(listener);
        triggerListeners.put(listener, wrapper);
        return wrapper;
    }

    /**
     * Forwards a trigger event as its sensor type, timestamp and values; events with no sensor are
     * dropped.
     */
    @TargetApi(19)
    public class TriggerListenerWrapper extends TriggerEventListener {
        private AmapTriggerEventListener listener;

        public TriggerListenerWrapper(AmapTriggerEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onTrigger(TriggerEvent event) {
            if(listener != null && event != null) {
                Sensor sensor = event.sensor;
                if(event.sensor != null){
                    listener.onTrigger(sensor.getType(), event.timestamp, event.values);
                }
            }
        }
    }
}
