package com.amap.api.services.support;

/**
 * A 5G NR cell: the GSM-style ids plus its physical cell id (signal), channel and timing flag.
 */
public class NrCellInfo extends WifiBlock {
    public int flag = Integer.MAX_VALUE;
    public int signal = Integer.MAX_VALUE;
    public int channel = Integer.MAX_VALUE;

    /**
     * 5: NR.
     */
    @Override
    public byte getRadioType() {
        return 5;
    }
}
