/*
 * Fronts a WifiProvider for any number of wifi listeners. Queries pass straight through, while
 * scan requests are throttled. The manager registers itself as the provider's single listener only
 * while its own listener count is above zero. Each provider update is re-sent as a
 * MSG_WIFI_CHANGED message to every listener's WifiListenerWrapper on that listener's looper.
 */
package com.amap.location.sdkh.environment.wifi;

import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.common.dispatch.Dispatcher;
import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.type.wifi.AmapDhcpInfo;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;

import java.util.List;

public class AmapWifiManager extends Dispatcher<AmapWifiListener> implements IWifiManager, AmapWifiListener {
    public static final int MSG_WIFI_CHANGED = 1;

    private static final String TAG = "amapwifimgr";

    private final IWifiManager mProvider;
    private long mMinScanInterval = 0;
    private long mLastScanTime;

    public AmapWifiManager() {
        mProvider = new WifiProvider();

        // The interval stays 0 below API level 28 and for whitelisted devices that neither branch
        // matches, and 0 turns throttling off in startScan.
        if (LocationGlobal.getConfig().deviceOsVersionCode >= 28) {
            // 原生系统28开始限制扫描频率
            if (!LocationGlobal.getConfig().appSystemWhiteList) {
                mMinScanInterval   = 30 * 1000;
            } else if (SystemHelper.isHuawei()) {
                // 白名单内的华为设备按12s间隔扫描
                mMinScanInterval   = 12 * 1000;
            }
        }
    }

    @Override
    public boolean addWifiChangedListener(final AmapWifiListener wifiListener, Looper looper) {
        return addListener(wifiListener, looper);
    }

    @Override
    public boolean enableWifiAlwaysScan() {
        return mProvider.enableWifiAlwaysScan();
    }

    @Override
    public AmapWifi getConnectionInfo() {
        return mProvider.getConnectionInfo();
    }

    @Override
    public String getConnectionMacAddress() {
        return mProvider.getConnectionMacAddress();
    }

    @Override
    public AmapDhcpInfo getDhcpInfo() {
        return mProvider.getDhcpInfo();
    }

    @Override
    public List<AmapWifi> getScanResults() {
        return mProvider.getScanResults();
    }

    @Override
    public int getWifiStandard() {
        return mProvider.getWifiStandard();
    }

    @Override
    public boolean isScanAlwaysAvailable() {
        return mProvider.isScanAlwaysAvailable();
    }

    @Override
    public boolean isWifiEnabled() {
        return mProvider.isWifiEnabled();
    }

    @Override
    public ListenerWrapper<AmapWifiListener> newListenInstance(AmapWifiListener listener, Looper looper) {
        return new WifiListenerWrapper(listener, looper);
    }

    @Override
    public void onListenChanged() {
        // The first listener registers this manager with the provider on the work looper.
        // mHasStart keeps the provider's result, so a failed registration is tried again at the
        // next listener change. Removing the last listener unregisters.
        if (getSize() > 0 && !mHasStart) {
            mHasStart = mProvider.addWifiChangedListener(this, LocationContext.getWorkLooper());
        } else if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            mProvider.removeWifiChangedListener(this);
        }
    }

    @Override
    public void onWifiInfoChanged(List<AmapWifi> wifiInfos, boolean newWifis) {
        // Packs the new-scan flag into arg1 as 1 or 0 and the list into obj, which is what
        // WifiListenerWrapper reads back.
        callback(MSG_WIFI_CHANGED, newWifis ? 1 : 0, 0, wifiInfos);
    }

    @Override
    public boolean removeWifiChangedListener(AmapWifiListener wifiListener) {
        return removeListener(wifiListener);
    }

    @Override
    public boolean startScan() {

        // Example with a 30 000 ms floor: after a scan at t=0, a call at t=20 000 gives 20 000 <
        // 30 000, so false comes back and mLastScanTime stays 0. A call at t=30 000 passes.
        if (mMinScanInterval > 0 &&
                System.currentTimeMillis() - mLastScanTime < mMinScanInterval) {
            return false;

        }

        // Stamped before the provider call, so an attempt the provider rejects still starts a new
        // interval.
        mLastScanTime = System.currentTimeMillis();
        return mProvider.startScan();
    }
}
