package com.amap.location.protocol.config;

/**
 * Where network location requests go and the key their Wi-Fi data is sent with. The host sets
 * them (they start empty): apsUrl without its scheme, the test and overseas URLs with it; each
 * ends so that the protocol version can follow.
 */
public final class ApsConfig {
    public static volatile String apsUrl = "";
    public static volatile String apsTestUrl = "";
    public static volatile String apsOverseaUrl = "";
    public static volatile String bssidKey = "";

    private ApsConfig() {
    }
}
