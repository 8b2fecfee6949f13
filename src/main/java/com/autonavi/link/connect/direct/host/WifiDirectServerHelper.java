package com.autonavi.link.connect.direct.host;

import com.autonavi.link.connect.direct.utils.WifiDirectConnectUtils;

/**
 * The link's own hold on Wi-Fi P2P: whether it has set up the observer of the P2P broadcasts
 * already (then the P2P state is its own, and free to use).
 */
public final class WifiDirectServerHelper {
    private static final WifiDirectServerHelper INSTANCE = new WifiDirectServerHelper();

    private WifiDirectServerHelper() {
    }

    public static WifiDirectServerHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasInitDirectObserver() {
        return WifiDirectConnectUtils.getInstance().isInit();
    }
}
