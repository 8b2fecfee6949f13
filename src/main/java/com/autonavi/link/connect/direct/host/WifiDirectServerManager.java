package com.autonavi.link.connect.direct.host;

/**
 * The Wi-Fi Direct server side of the link.
 */
public class WifiDirectServerManager {
    /** Told whether P2P may be used now: 0 yes, 1 no (see WifiDirectUtils.getWifiDirectUsage). */
    public interface WifiDirectUsageObserver {
        void onUsageCallBack(int usage);
    }
}
