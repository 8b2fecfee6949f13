package com.amap.api.services.support;

/**
 * A WCDMA cell: the GSM-style ids plus its scrambling code (signal) and channel.
 */
public class WcdmaCellInfo extends WifiBlock {
    public int signal = Integer.MAX_VALUE;
    public int channel = Integer.MAX_VALUE;

    /**
     * 4: WCDMA.
     */
    @Override
    public byte getRadioType() {
        return 4;
    }
}
