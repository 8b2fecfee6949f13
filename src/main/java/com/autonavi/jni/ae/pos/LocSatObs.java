/*
 * Serializable record of one satellite observation, with every field starting at zero. Instances
 * are gathered in the satObs list of LocSignalRgm.
 */
package com.autonavi.jni.ae.pos;

import java.io.Serializable;

public class LocSatObs implements Serializable {
    /**
     * Because satIdx and freqIdx default to 0, an unfilled observation cannot be told apart from
     * one at index 0.
     */
    public int satIdx = 0;
    public int freqIdx = 0;
    /**米*/
    public double accumulatedDeltaRangeMeters = 0;
    /**米/秒*/
    public double pseudorangeRateMetersPerSecond = 0;
    /**标准载噪比，单位dB赫兹*/
    public double cn0DbHz = 0;
    /**状态*/
    public int state = 0;
    /**
     * Has no unit comment of its own and, like the other fields, starts at 0.
     */
    public int accumulatedDeltaRangeState = 0;
    /**纳秒*/
    public long receivedSvTimeNanos = 0;
}
