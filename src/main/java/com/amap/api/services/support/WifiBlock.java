package com.amap.api.services.support;

/**
 * The serving GSM cell of a location request. Integer.MAX_VALUE marks an unknown mcc, mnc or lac.
 */
public class WifiBlock {
    public int mcc = Integer.MAX_VALUE;
    public int mnc = Integer.MAX_VALUE;
    public int lac = Integer.MAX_VALUE;
    public long cellId = Long.MAX_VALUE;
    /**
     * Signal strength.
     */
    public byte type = 99;
    public short cellAge = 0;

    /**
     * 1: GSM.
     */
    public byte getRadioType() {
        return 1;
    }
}
