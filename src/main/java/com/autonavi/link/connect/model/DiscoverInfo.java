package com.autonavi.link.connect.model;

import java.io.Serializable;

/**
 * The peer found by a link handshake: its device and app, the link SDK it runs, and the address
 * to reach it at. Handed to the link's handler as "device_info".
 */
public class DiscoverInfo implements Serializable {
    public String deviceName;
    public String appId;
    public String appName;
    public String appVersion;
    public String sdkVersion;
    public String IP;
}
