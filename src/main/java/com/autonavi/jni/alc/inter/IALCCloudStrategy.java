package com.autonavi.jni.alc.inter;

/**
 * Tells the ALC log the cloud's upload strategy and the current network status.
 */
public interface IALCCloudStrategy {
    String cloudStrategy();

    int currentNetworkStatus();
}
