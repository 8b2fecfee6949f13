package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * Serializable batch of GNSS measurements: a clock object, a measurement array, an explicit count
 * and a tick time.
 */
public class LocGnssMeasurement implements Serializable {
    public LocGnssClock gnssClockObj;
    /**
     * Starts at 0 and is kept apart from the array's length.
     */
    public int measurementListCnt = 0;
    public LocGnssMeasurementObj[] measurementObjList;
    public long ticktime;
}
