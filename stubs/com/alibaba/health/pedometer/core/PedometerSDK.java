// Stand-in for the pedometer SDK's PedometerSDK (not to be had here): only the members the project calls; the steps are read by the first supported pedometer that can read them.
package com.alibaba.health.pedometer.core;

import android.app.Application;
import android.util.Log;

import com.alibaba.health.pedometer.core.datasource.Pedometer;
import com.alibaba.health.pedometer.core.datasource.PedometerFactory;
import com.alibaba.health.pedometer.core.datasource.feature.OnStepChangedListener;
import com.alibaba.health.pedometer.core.datasource.feature.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

/** Makes the registered pedometers at init and answers which of them this phone supports. */
public class PedometerSDK {
    private static Application application;
    private static final List<Pedometer> PEDOMETERS = new ArrayList<>();

    public PedometerSDK() {
    }
    public static synchronized void init(Application app) {
        application = app;
        PEDOMETERS.clear();
        for (Class<?> clazz : PedometerFactory.getRegistered()) {
            try {
                PEDOMETERS.add((Pedometer) clazz.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w("PedometerSDK", "cannot create pedometer " + clazz.getName(), e);
            }
        }
    }
    public static synchronized List<Pedometer> getSupportPedometer() {
        List<Pedometer> result = new ArrayList<>();
        for (Pedometer pedometer : PEDOMETERS) {
            if (pedometer.isSupported(application)) {
                result.add(pedometer);
            }
        }
        return result;
    }
    public static synchronized List<PermissionChecker> getPermissionPedometer(Application app) {
        List<PermissionChecker> result = new ArrayList<>();
        for (Pedometer pedometer : PEDOMETERS) {
            if (pedometer instanceof PermissionChecker && pedometer.isSupported(app)) {
                result.add((PermissionChecker) pedometer);
            }
        }
        return result;
    }
    /** Today's steps from the first supported pedometer that can read them; none, nothing is reported. */
    public static void readDailyStep(OnStepChangedListener listener) {
        for (Pedometer pedometer : getSupportPedometer()) {
            if (pedometer.readDailyStep(application, listener)) {
                return;
            }
        }
    }
    public static synchronized void destroy() {
        PEDOMETERS.clear();
    }
}
