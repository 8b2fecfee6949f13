// Stand-in for the pedometer SDK's DefaultPedometer (not to be had here): only the members the project calls; today's steps come from the phone's step-counter sensor.
package com.alibaba.health.pedometer.core.datasource.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.alibaba.health.pedometer.core.datasource.Pedometer;
import com.alibaba.health.pedometer.core.datasource.feature.OnStepChangedListener;
import com.alibaba.health.pedometer.core.datasource.feature.PermissionChecker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The phone's own step-counter sensor; the host decides how its permission is asked. */
public abstract class DefaultPedometer extends Pedometer implements PermissionChecker {
    public DefaultPedometer() {
        super("sensor");
    }
    @Override
    public boolean isSupported(Context context) {
        SensorManager sm = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }

    /** The sensor counts from boot: today's steps are its next value less the value it had when the day began here. */
    @Override
    public boolean readDailyStep(final Context context, final OnStepChangedListener listener) {
        final SensorManager sm = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null || listener == null) {
            return false;
        }
        sm.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                sm.unregisterListener(this);
                listener.onStepChanged(todaySteps(context, (int) event.values[0]));
            }

            @Override
            public void onAccuracyChanged(Sensor s, int accuracy) {
            }
        }, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        return true;
    }

    private static synchronized int todaySteps(Context context, int total) {
        SharedPreferences sp = context.getSharedPreferences("pedometer_daily", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        int base = sp.getInt("base", 0);
        // A new day starts at the count it meets; a count below the base means the phone rebooted.
        if (!today.equals(sp.getString("day", null))) {
            base = total;
        } else if (total < base) {
            base = 0;
        }
        sp.edit().putString("day", today).putInt("base", base).apply();
        return total - base;
    }
}
