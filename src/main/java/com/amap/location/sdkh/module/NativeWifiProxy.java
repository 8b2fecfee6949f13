/*
 * Drives periodic Wi-Fi scanning and forwards each batch to native code through
 * NativeLocationRequst.sendWifi. request(true) stores the freshness, registers Wi-Fi and device
 * listeners on this looper and starts a checker that re-posts itself every second; request(false)
 * unregisters both and cancels it. The checker starts a scan once the last batch is older than the
 * scan interval and none is pending. If no result arrives within interval plus 2000 ms, it sends
 * the cached results instead. Every batch lists the connected access point first, re-read at most
 * once a minute unless a connection change forces a refresh.
 */
package com.amap.location.sdkh.module;

import android.os.Handler;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.workthread.WorkLooper;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;
import com.amap.location.sdkh.environment.device.DeviceListener;
import com.amap.location.sdkh.environment.wifi.AmapWifiListener;
import com.amap.location.sdkh.jni.NativeLocationRequst;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NativeWifiProxy extends WorkLooper {
    private static final String TAG = "ntwifipxy";

    /**
     * True while a scan is outstanding; it stops the checker from issuing another startScan before
     * results or a timeout.
     */
    private boolean mOnScan;

    /**
     * Time of the last batch sent, including timeout batches; zero makes the next checker tick
     * scan at once.
     */
    private long mLastWifiUpdateTime;

    /**
     * When mMainWifi was last read from getConnectionInfo; getWifi uses it for its 60000 ms
     * refresh.
     */
    private long mLastMainUpdateTime;

    /**
     * Requested scan interval in milliseconds, replaced on every request call.
     */
    private int mFreshness = 3000;

    private boolean mStart;

    private boolean mWifiConnect;

    private boolean mLocationOn;

    private AmapWifi mMainWifi;

    private final Runnable mWifiFreshnessChecker = new Runnable() {

        @Override
        public void run() {
            if (mStart) {
                long now = System.currentTimeMillis();
                // A new scan is started only when none is pending; mOnScan is cleared when results
                // arrive, the scan times out or scanning stops.
                if (now - mLastWifiUpdateTime > getScanInterval() && !mOnScan) {
                    mOnScan = true;
                    LocationContext.getSignal().getWifi().startScan();
                }
                // With a 3000 ms interval and no results for over 5000 ms, cached results are sent
                // and the clock resets, so the next scan waits another full interval.
                if (now - mLastWifiUpdateTime > getScanInterval() + 2000) {
                    LogUtils.i(TAG, "scan timeout:" + getScanInterval());
                    mLastWifiUpdateTime = now;
                    mOnScan = false;
                    List<AmapWifi> wifi = getWifi(false, null);
                    NativeLocationRequst.sendWifi(wifi.size(), wifi.toArray(new AmapWifi[0]), false);
                }
                // Removing before posting keeps at most one checker queued.
                getHandler().removeCallbacks(mWifiFreshnessChecker);
                getHandler().postDelayed(mWifiFreshnessChecker, 1000);
            }
        }
    };

    /**
     * While connected to Wi-Fi outside navigation, a freshness in [3000, 10000) is stretched to
     * 10000 ms. For example, 5000 returns 10000, but 2000 or 10000 return unchanged.
     */
    private int getScanInterval() {
        if (mWifiConnect && mFreshness >= 3000 && mFreshness < 10000 && !LocationGlobal.isNavi()) {
            return 10000;
        }
        return mFreshness;
    }

    private final AmapWifiListener mAmapWifiListener = new AmapWifiListener() {
        @Override
        public void onWifiInfoChanged(List<AmapWifi> wifis, boolean renew) {
            // The pending flag is cleared on every callback, but the timestamp only moves when the
            // combined list has entries.
            mOnScan = false;
            List<AmapWifi> wifiList = getWifi(false, wifis);
            if (wifiList.size() > 0) {
                if (LocationGlobal.DEBUG) {
                    LogUtils.d(TAG, "wifi扫描结果,个数：" + wifiList.size());
                }
                mLastWifiUpdateTime = System.currentTimeMillis();
                NativeLocationRequst.sendWifi(wifiList.size(), wifiList.toArray(new AmapWifi[0]),
                        renew);
            }
        }
    };

    private final DeviceListener mDeviceStatListener = new DeviceListener() {
        @Override
        public long getAction() {
            return 5L;
        }

        @Override
        public void onChange(long event, JSONObject json) {
            // On event 4 the connection flag is recomputed. When connected, the access point is
            // re-read at once; otherwise the cached one is dropped so later batches omit it.
            if (event == 4L) {
                mWifiConnect = LocationContext.getSignal().getDevice().getNetworkCoarseType()
                        == 2;
                if (mWifiConnect) {
                    getWifi(true, null);
                } else {
                    mMainWifi = null;
                }
            }
            else if (event == 1L) {
                boolean lastState = mLocationOn;
                mLocationOn = LocationContext.getSignal().getDevice().isLocationOn();
                // Only an off-to-on change of the location setting zeroes the timestamp, which
                // forces an immediate scan on the next tick.
                if (mLocationOn && !lastState) {
                    mLastWifiUpdateTime = 0;
                }
            }
        }
    };

    /**
     * Builds a new list each call: the connected access point first, then the given scan entries,
     * or the cached scan results when none are passed. No de-duplication is done, so the connected
     * access point can appear twice.
     */
    private List<AmapWifi> getWifi(boolean replace, List<AmapWifi> scanWifi) {
        List<AmapWifi> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        // replace forces a fresh connection read; otherwise the cached one is reused for up to
        // 60000 ms.
        if (replace || (now - mLastMainUpdateTime > 60000)) {
            mMainWifi = LocationContext.getSignal().getWifi().getConnectionInfo();
            mLastMainUpdateTime = now;
        }
        if (mMainWifi != null) {
            result.add(mMainWifi);
        }
        if (scanWifi == null) {
            scanWifi = LocationContext.getSignal().getWifi().getScanResults();
        }
        if (scanWifi != null) {
            result.addAll(scanWifi);
        }
        return result;
    }

    /**
     * Posts a scan request plus an immediate snapshot of the current results, without waiting for
     * the scan. It does nothing when the handler is null.
     */
    public void initNativeWifi() {
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocationContext.getSignal().getWifi().startScan();
                    List<AmapWifi> wifiList = getWifi(true, null);
                    NativeLocationRequst.sendWifi(wifiList.size(), wifiList.toArray(new AmapWifi[0]), false);
                }
            });
        }
    }

    public void request(boolean startScan, int freshness, boolean saveToDB) {
        mStart = startScan;
        mFreshness = freshness;
        // Connection and location state are sampled up front, because the device listener only
        // reports later changes.
        if (startScan) {
            mWifiConnect = LocationContext.getSignal().getDevice().getNetworkCoarseType()
                    == 2;
            mLocationOn = LocationContext.getSignal().getDevice().isLocationOn();
            LocationContext.getSignal().getWifi().addWifiChangedListener(mAmapWifiListener, getHandler().getLooper());
            LocationContext.getSignal().getDevice().addStatusListener(mDeviceStatListener, getHandler().getLooper());
            // Removing first means repeated start calls do not stack checkers.
            getHandler().removeCallbacks(mWifiFreshnessChecker);
            getHandler().post(mWifiFreshnessChecker);
        } else {
            LocationContext.getSignal().getDevice().removeStatusListener(mDeviceStatListener);
            LocationContext.getSignal().getWifi().removeWifiChangedListener(mAmapWifiListener);
            getHandler().removeCallbacks(mWifiFreshnessChecker);
            // Clearing the flag lets a later start scan as soon as the interval has passed, rather
            // than waiting on a scan that was cut off.
            mOnScan = false;
        }
    }
}
