package com.amap.api.services.support;

/**
 * An LTE cell: the GSM-style ids plus its physical cell id (signal), channel and timing flag.
 */
public class LteCellInfo extends WifiBlock {
    public int flag = Integer.MAX_VALUE;
    public int signal = Integer.MAX_VALUE;
    public int channel = Integer.MAX_VALUE;

    /**
     * 3: LTE.
     */
    @Override
    public byte getRadioType() {
        return 3;
    }
}
