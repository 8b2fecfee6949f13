package com.amap.api.services.support;

import android.os.Looper;

import com.amap.location.sdkh.base.type.wifi.AmapWifi;
import com.amap.location.sdkh.environment.wifi.AmapWifiListener;
import com.amap.location.support.AmapContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi signal requester of the location service, on the looper it is given. Reports nearby Wi-Fi
 * as the JSON array of WifiLocationProvider, the connected network first.
 */
public final class NavigationHandler extends SignalManagerBase {
    public final AmapWifiListener wifiListener = new AmapWifiListener() {
        @Override
        public void onWifiInfoChanged(List<AmapWifi> wifis, boolean updateWifiInfo) {
            notifyListeners(withConnected(wifis), updateWifiInfo);
        }
    };

    public NavigationHandler(Looper looper) {
        super("Wifi", 3000L, 12000L, looper);
    }

    public final String withConnected(List<AmapWifi> wifis) {
        AmapWifi connected = AmapContext.getSignalManager().getWifi().getConnectionInfo();
        List<AmapWifi> list = wifis;
        if (connected != null) {
            list = new ArrayList<>();
            list.add(connected);
            if (wifis != null) {
                list.addAll(wifis);
            }
        }
        return WifiLocationProvider.wifiListToJson(list);
    }

    @Override
    public final String getData() {
        return withConnected(AmapContext.getSignalManager().getWifi().getScanResults());
    }

    /**
     * Scanning can still work with Wi-Fi off when always-available scanning is enabled.
     */
    @Override
    public final boolean isAvailable() {
        return AmapContext.getSignalManager().getWifi().isWifiEnabled() || AmapContext.getSignalManager().getWifi().isScanAlwaysAvailable();
    }

    @Override
    public final boolean doScan() {
        return AmapContext.getSignalManager().getWifi().startScan();
    }

    @Override
    public final void onStartScan() {
        AmapContext.getSignalManager().getWifi().addWifiChangedListener(this.wifiListener, this.looper);
    }

    @Override
    public final void onStopScan() {
        AmapContext.getSignalManager().getWifi().removeWifiChangedListener(this.wifiListener);
    }
}
