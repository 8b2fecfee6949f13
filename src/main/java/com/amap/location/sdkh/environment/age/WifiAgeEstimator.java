/*
 * Adapts wifi access points to the age estimator, keyed by their own key, with a null point
 * reading as rssi -113 and time 0, and with limits from the wifi values in CloudConfig.
 * strengthChange treats every point as changed when the new freshness setting is on, the point is
 * not connected and the device is not in a wifi fence; otherwise it compares rssi values.
 * setUpdateTime shifts the time passed in back by the scan's age for unconnected points when new
 * freshness is on, or when inside the fence and the value is a new change time. Connected points
 * keep the time unchanged.
 */
package com.amap.location.sdkh.environment.age;

import android.os.SystemClock;

import com.amap.api.services.support.StringBuilderUtils;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;

public final class WifiAgeEstimator extends AgeEstimator<AmapWifi> {

    private static final String TAG = "WifiAgeEstimator";
    /**
     * Set through AgeEstimatorManager and read by both the change test and the timestamp rule.
     */
    private boolean mInWifiFence;
    private long mRefreshTime;

    public WifiAgeEstimator(String tag) {
        super(tag);
    }

    @Override
    public boolean isInWifiFence() {
        return mInWifiFence;
    }

    @Override
    public void setInWifiFence(boolean inWifiFence) {
        mInWifiFence = inWifiFence;
    }

    @Override
    public String getKey(AmapWifi bssid) {
        return null == bssid ? "" : bssid.getKey();
    }

    @Override
    public int getSignal(AmapWifi signal) {
        return null == signal ? -113 : signal.rssi;
    }

    @Override
    public long getUpdateTime(AmapWifi signal) {
        return null == signal ? 0 : signal.lastUpdateUtcMills;
    }

    @Override
    public void setUpdateTime(AmapWifi signal, long lastUpdateUtcMills, boolean rssiChange) {
        if (null == signal) {
            return;
        }
        // Example: time 1000000, elapsedRealtime 80000 and a scan timestamp of 70000 give 990000
        // for an unconnected point; with new freshness on, this shift also applies when an earlier
        // change time is restored.
        if (CloudConfig.sUseNewFreshness || (isInWifiFence() && rssiChange)) {
            // 时间戳标识wifi需要刷新
            signal.lastUpdateUtcMills = signal.connected ? lastUpdateUtcMills :
                    (lastUpdateUtcMills - (SystemClock.elapsedRealtime() - signal.timestamp));
        } else {
            signal.lastUpdateUtcMills = lastUpdateUtcMills;
        }
        if (LocationGlobal.DEBUG) {
            LogUtils.d(TAG, "setUpdateTime, mac:" + signal.mac + ",connected:" + signal.connected + ",updateTime:" + lastUpdateUtcMills + ",rssiChange:" + rssiChange + ",lastUpdateUtcMills:" + signal.lastUpdateUtcMills);
        }
    }

    @Override
    public boolean strengthChange(AmapWifi signal, int lastSignal) {
        if (LocationGlobal.DEBUG) {
            LogUtils.d(TAG, StringBuilderUtils.appendFields(new StringBuilder("strengthChange,mac:").append(signal.mac)
                    .append(",this rssi:"), signal.rssi, ",old rssi:", lastSignal, ",rssi change:")
                    .append(signal.rssi != lastSignal).toString());
        }
        // Otherwise, an equal rssi such as -60 against a stored -60 counts as unchanged, so the
        // point gets its stored change time back.
        if (CloudConfig.sUseNewFreshness && !signal.connected && !isInWifiFence()) {
            return true;
        } else {
            return lastSignal != getSignal(signal);
        }
    }

    @Override
    public long getDelLimitTime() {
        return CloudConfig.sWifLimitTime;
    }

    @Override
    public int getDelLimitSize() {
        return CloudConfig.sWifLimitSize;
    }
}
