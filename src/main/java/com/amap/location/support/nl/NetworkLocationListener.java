package com.amap.location.support.nl;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * Receives network locations; the source bit tells the network locator who is asking (1 fusion,
 * 128 indoor, 512 pcd, ...).
 */
public abstract class NetworkLocationListener {

    private final int mSource;

    public NetworkLocationListener(int source) {
        mSource = source;
    }

    public int getSource() {
        return mSource;
    }

    public abstract void onLocationChanged(AmapLocationNetwork location, AmapFps fps);
}
