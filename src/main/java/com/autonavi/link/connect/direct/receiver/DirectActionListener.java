package com.autonavi.link.connect.direct.receiver;

import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;

/**
 * Told of the Wi-Fi P2P broadcasts (WifiDirectConnectUtils hands them on).
 */
public interface DirectActionListener {
    void onP2pStateChangedAction(int state);

    void onPeersChangedAction(WifiP2pDeviceList peers);

    void onP2pDiscoveryChangedAction(int state);

    void onConnectionInfoChangedAction(NetworkInfo networkInfo);

    void onThisDeviceChangedAction(WifiP2pDevice device);
}
