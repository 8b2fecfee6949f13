package com.evvemex.csg.lv5.sdk.kas.encoder;

/**
 * Filled by the native frame cache with the capture time of the frame it hands out.
 */
public class TimeStampInfo {
    public long timestamp;
}
