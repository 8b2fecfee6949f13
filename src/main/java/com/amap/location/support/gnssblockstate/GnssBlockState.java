package com.amap.location.support.gnssblockstate;

/**
 * Whether gnss is known to be blocked (1, e.g. in a tunnel or garage) or not (0).
 */
public class GnssBlockState {

    private static volatile int sState;

    public static int getGnssBlockState() {
        return sState;
    }
}
