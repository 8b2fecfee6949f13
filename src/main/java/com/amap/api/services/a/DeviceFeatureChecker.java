/*
 * Reports two device capabilities through system services. One check asks whether a GPS location
 * provider exists. The other asks whether any sensor of a given type is present.
 */
package com.amap.api.services.a;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeviceFeatureChecker {


    public static boolean hasGpsProvider(Application context) {
        boolean isGpsProviderAvailable = false;
        try {
            // getAllProviders lists providers whether or not they are enabled, so this checks only
            // that GPS exists. A null manager, or any exception, gives false.
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return false;
            }

            List<String> providers = locationManager.getAllProviders();
            if (providers != null) {
                isGpsProviderAvailable = providers.contains(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return isGpsProviderAvailable;
    }

    public static boolean hasSensor(Application context, int sensorType) {
        // Unlike hasGpsProvider, this method is not wrapped in a try, so exceptions from the
        // sensor service reach the caller.
        SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
        if (sensorManager == null) {
            return false;
        } else {
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
            List<Integer> sensorTypes = new ArrayList<>();
            Iterator<Sensor> sensorTypeIterator = sensorList.iterator();

            while (sensorTypeIterator.hasNext()) {
                Sensor sensor = (Sensor) sensorTypeIterator.next();
                sensorTypes.add(sensor.getType());
            }

            // The int is boxed, so contains compares sensor types by value.
            return sensorTypes.contains(sensorType);
        }
    }
}
