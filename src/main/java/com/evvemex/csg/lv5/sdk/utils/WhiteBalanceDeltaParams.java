package com.evvemex.csg.lv5.sdk.utils;

/**
 * The white-balance result handed to the native delta assembler.
 */
public class WhiteBalanceDeltaParams {
    public String token;
    public int result;
    public long timestamp;
    public String extra;
}
