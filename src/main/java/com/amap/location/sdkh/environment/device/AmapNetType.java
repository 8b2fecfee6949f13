/*
 * Integer codes for the active network: coarse codes 0 to 2 give the transport, and fine codes 10
 * to 20 add the mobile generation. The two ranges do not overlap, so a value alone shows which
 * family it belongs to.
 */
package com.amap.location.sdkh.environment.device;

public class AmapNetType {

    public final static int NETWORK_COARSE_TYPE_UNKNOWN = 0;
    public final static int NETWORK_COARSE_TYPE_MOBILE = 1;
    public final static int NETWORK_COARSE_TYPE_WIFI = 2;

    public final static int NETWORK_FINE_TYPE_UNKNOWN = 10;
    public final static int NETWORK_FINE_TYPE_MOBILE_1G = 11;
    public final static int NETWORK_FINE_TYPE_MOBILE_2G = 12;
    public final static int NETWORK_FINE_TYPE_MOBILE_3G = 13;
    public final static int NETWORK_FINE_TYPE_MOBILE_4G = 14;
    public final static int NETWORK_FINE_TYPE_MOBILE_5G = 15;
    public final static int NETWORK_FINE_TYPE_MOBILE_6G = 16;
    public final static int NETWORK_FINE_TYPE_MOBILE_OTHER = 17;
    public final static int NETWORK_FINE_TYPE_WIFI = 20;

}
