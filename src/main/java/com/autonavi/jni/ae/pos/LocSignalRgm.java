/*
 * Serializable batch of LocSatObs observations, with one tick time and clock fields in nanoseconds
 * shared by the whole batch.
 */
package com.autonavi.jni.ae.pos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocSignalRgm implements Serializable {
    /**
     * Starts as an empty ArrayList, so observations can be added without a null check.
     */
    public List<LocSatObs> satObs = new ArrayList<>();//从0开始0，1，2。。
    public long signalTickTime = 0;
    /**纳秒*/
    public double biasNanos = 0;
    /**纳秒*/
    public long fullBiasNanos = 0;
    /**纳秒*/
    public long timeNanos = 0;
    /**
     * An int counter that, like the other fields, defaults to zero.
     */
    public int hardwareClockDiscontinuityCount = 0;
}
