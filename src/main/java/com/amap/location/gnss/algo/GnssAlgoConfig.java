package com.amap.location.gnss.algo;

/**
 * Settings of the gnss algorithms.
 */
public class GnssAlgoConfig {

    /**
     * The "ext" value sent with a road-link request.
     */
    public static int linkRequestExt = 0;
}
