package com.amap.location.support.nl;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * Receives network locations; the source bit tells the network locator who is asking (1 fusion,
 * 128 indoor, 512 pcd, ...).
 */
public abstract class NetworkLocationListener {

    private final int mSource;
    private int mInterval;
    private boolean mOnlyOnline;
    private int mWifiScanInterval;
    private int mWifiConnectScanInterval;

    public NetworkLocationListener(int source) {
        mSource = source;
    }

    public int getSource() {
        return mSource;
    }

    /** How often the requester wants a location, in milliseconds. */
    public int getInterval() {
        return mInterval;
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }

    /** Whether only answers of the server (no offline ones) are wanted. */
    public boolean isOnlyOnline() {
        return mOnlyOnline;
    }

    public void setOnlayOnline(boolean onlyOnline) {
        mOnlyOnline = onlyOnline;
    }

    public int getWifiScanInterval() {
        return mWifiScanInterval;
    }

    public void setWifiScanInterval(int interval) {
        mWifiScanInterval = interval;
    }

    /** The wifi scan interval while connected to a wifi. */
    public int getWifiConnectScanInterval() {
        return mWifiConnectScanInterval;
    }

    public void setWifiConnectScanInterval(int interval) {
        mWifiConnectScanInterval = interval;
    }

    public abstract void onLocationChanged(AmapLocationNetwork location, AmapFps fps);
}
