/*
 * Pairs one clock reading with its measurement list and stamps both wall-clock and elapsed time
 * when the event is built; GnssAlgoCore uses these stamps for duplicate checks, batch windows and
 * tick times.
 */
package com.amap.location.gnss;

import com.amap.location.support.AmapContext;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;

import java.io.Serializable;
import java.util.List;

public class GnssMeasurementsEvent2 implements Serializable {

    public AmapGnssClock clock;

    public List<AmapGnssMeasurement> measurements;

    public boolean isValid;

    public long timeMillis;

    public long elapsedRealtime;

    public GnssMeasurementsEvent2(List<AmapGnssMeasurement> measurements,
                                  AmapGnssClock clock) {
        this.clock = clock;
        this.measurements = measurements;
        // Both times are taken at construction, not from the clock reading; locateBatch compares
        // timeMillis with filterTime.
        this.timeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        this.elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[ AmapGnssMeasurementsEvent:");
        sb.append("\n\n");
        // clock and measurements must be non-null for toString to work.
        sb.append(clock.toString());
        sb.append("\n");
        for (AmapGnssMeasurement measurement : measurements) {
            sb.append(measurement.toString());
            sb.append("\n");
        }
        sb.append("]");
        return sb.toString();
    }


}
