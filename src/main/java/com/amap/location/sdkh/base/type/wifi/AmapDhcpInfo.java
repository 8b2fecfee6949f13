package com.amap.location.sdkh.base.type.wifi;

import java.io.Serializable;

/**
 * The DHCP lease of the connected wifi, copied from android.net.DhcpInfo.
 */
public class AmapDhcpInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int ipAddress;
    public int gateway;
    public int netmask;
    public int dns1;
    public int dns2;
    public int serverAddress;
    public int leaseDuration;
}
