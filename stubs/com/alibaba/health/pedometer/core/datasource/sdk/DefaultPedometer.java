// Stand-in for the pedometer SDK's DefaultPedometer (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.core.datasource.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.alibaba.health.pedometer.core.datasource.Pedometer;
import com.alibaba.health.pedometer.core.datasource.feature.PermissionChecker;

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
}
