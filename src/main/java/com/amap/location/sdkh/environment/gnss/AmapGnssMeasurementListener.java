/*
 * Callback for batches of GNSS measurements with their clock, plus status changes, registered
 * through registerGnssMeasurementsCallback.
 */
package com.amap.location.sdkh.environment.gnss;

import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;

import java.util.List;

public interface AmapGnssMeasurementListener {
    void onGnssMeasurementsReceived(List<AmapGnssMeasurement> list, AmapGnssClock amapGnssClock);

    void onStatusChanged(int evStatus);
}
