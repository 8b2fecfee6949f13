package com.autonavi.link;

/**
 * The phone-to-car link: the version of its protocol, which each handshake tells the peer.
 */
public final class LinkSDK {
    private static final String SDK_VERSION = "1.0";
    private static final LinkSDK INSTANCE = new LinkSDK();

    private LinkSDK() {
    }

    public static LinkSDK getInstance() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }
}
