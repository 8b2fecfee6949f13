/*
 * Supplies Wi-Fi data as JSON strings to the SignalManager machinery under the name "Wifi".
 * readSignal reads on demand. After onLooperReady registers wifiListener on the given looper, each
 * change is pushed through notifyListeners with the callback's update flag, and onNoListeners
 * later unregisters that same listener instance. Both paths put the currently connected network
 * first when one exists, follow it with the given entries, and share wifiListToJson.
 */
package com.amap.api.services.support;

import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;
import com.amap.location.sdkh.environment.wifi.AmapWifiListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WifiLocationProvider extends SignalManager {
    public final AmapWifiListener wifiListener = new AmapWifiListener() {
        @Override
        public final void onWifiInfoChanged(List<AmapWifi> wifiList, boolean isUpdate) {
            // Debug builds log the entry count, with a null list counted as zero.
            if (LocationGlobal.DEBUG) {
                LogUtils.d("wifimgr", "wifi回调：" + (wifiList == null ? 0 : wifiList.size()) + " 是否更新：" + isUpdate);
            }
            // The connected network is read afresh on each callback and placed before the scan
            // entries; a null scan list still yields a one-element list.
            AmapWifi cur = LocationContext.getSignal().getWifi().getConnectionInfo();
            if (cur != null) {
                List<AmapWifi> newList = new ArrayList<>();
                newList.add(cur);
                if (wifiList != null) {
                    newList.addAll(wifiList);
                }
                notifyListeners(wifiListToJson(newList), isUpdate);
            } else {
                // Without a connected network, the callback's list is passed on as it is,
                // including null.
                notifyListeners(wifiListToJson(wifiList), isUpdate);
            }
        }
    };

    public WifiLocationProvider() {
        super(3000L, 12000L, "Wifi");
    }

    @Override
    public final String readSignal() {
        AmapWifi cur = LocationContext.getSignal().getWifi().getConnectionInfo();
        // Applies the same merge as the listener, but to the latest scan results.
        List<AmapWifi> wifis = LocationContext.getSignal().getWifi().getScanResults();
        if (cur != null) {
            List<AmapWifi> newList = new ArrayList<>();
            newList.add(cur);
            if (wifis != null) {
                newList.addAll(wifis);
            }
            return wifiListToJson(newList);
        }
        if (LocationGlobal.DEBUG) {
            LogUtils.d("wifimgr", "wifi数据获取条数：" + (wifis == null ? 0 : wifis.size()));
        }
        return wifiListToJson(wifis);
    }

    @Override
    public final boolean isAvailable() {
        // Available when Wi-Fi is on, or when scan-always mode allows scanning.
        return LocationContext.getSignal().getWifi().isWifiEnabled() || LocationContext.getSignal().getWifi().isScanAlwaysAvailable();
    }

    @Override
    public final boolean scanOnce() {
        if (LocationGlobal.DEBUG) {
            LogUtils.d("wifimgr", "启动wifi扫描");
        }
        // Returns the boolean from startScan unchanged.
        return LocationContext.getSignal().getWifi().startScan();
    }

    @Override
    public final void onNoListeners() {
        if (LocationGlobal.DEBUG) {
            LogUtils.d("wifimgr", "wifi移除注册");
        }
        LocationContext.getSignal().getWifi().removeWifiChangedListener(this.wifiListener);
    }

    @Override
    public final void onLooperReady(Looper looper) {
        if (LocationGlobal.DEBUG) {
            LogUtils.d("wifimgr", "wifi请求注册");
        }
        // This must be the same wifiListener instance that onNoListeners removes.
        LocationContext.getSignal().getWifi().addWifiChangedListener(this.wifiListener, looper);
    }

    /**
     * Static, so it needs no provider instance. Null or empty input gives "[]". An entry whose put
     * throws is logged and skipped, and the remaining entries are kept.
     */
    public static String wifiListToJson(List<AmapWifi> wifiList) {
        JSONArray wifiArray = new JSONArray();
        if (wifiList != null && wifiList.size() > 0) {
            for (AmapWifi mWifi : wifiList) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("connected", mWifi.connected);
                    json.put("frequency", mWifi.frequency);
                    json.put("freshness", mWifi.freshness);
                    json.put("lastUpdateUtcMills", mWifi.lastUpdateUtcMills);
                    json.put("mac", mWifi.mac);
                    json.put("rssi", mWifi.rssi);
                    json.put("ssid", mWifi.ssid);
                    json.put("timestamp", mWifi.timestamp);
                    wifiArray.put(json);
                } catch (JSONException e) {
                    LogUtils.d(e);
                }
            }
        }
        return wifiArray.toString();
    }
}
