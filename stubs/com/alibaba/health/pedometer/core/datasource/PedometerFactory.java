// Stand-in for the pedometer SDK's PedometerFactory (not to be had here): keeps the pedometer classes registered with it.
package com.alibaba.health.pedometer.core.datasource;

import java.util.ArrayList;
import java.util.List;

public class PedometerFactory {
    private static final List<Class<?>> REGISTERED = new ArrayList<>();

    public PedometerFactory() {
    }

    public static synchronized void registerPedometer(Class<?> pedometerClass) {
        if (pedometerClass != null && !REGISTERED.contains(pedometerClass)) {
            REGISTERED.add(pedometerClass);
        }
    }

    public static synchronized List<Class<?>> getRegistered() {
        return new ArrayList<>(REGISTERED);
    }
}
