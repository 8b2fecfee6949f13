/*
 * Reads wifi state from the platform WifiManager and converts it to AmapWifi and AmapDhcpInfo
 * types. Failures are caught, so callers get null, false, an empty list or WIFI_STANDARD_UNKNOWN
 * instead of an exception. One listener is held at a time: addWifiChangedListener stores it and
 * registers a receiver for scan-result broadcasts. Each broadcast then triggers a getScanResults
 * call on a ThreadUtils executor, and a non-empty result goes to that listener. Scan and
 * connection reads also feed the signal age estimator.
 */
package com.amap.location.sdkh.environment.wifi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.system.PermissionUtils;
import com.amap.location.sdkh.base.tools.system.ReflectUtils;
import com.amap.location.sdkh.base.tools.system.ThreadUtils;
import com.amap.location.sdkh.base.type.TypeConverter;
import com.amap.location.sdkh.base.type.wifi.AmapDhcpInfo;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.List;

public class WifiProvider implements IWifiManager {
    private static final String TAG = "syswifiprd";

    /**
     * A single slot, overwritten by each addWifiChangedListener call and read from the executor
     * thread when results arrive.
     */
    private AmapWifiListener mAmapWifiListener;

    private BroadcastReceiver mWifiScanResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null && WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                final boolean updateWifiInfo;
                // EXTRA_RESULTS_UPDATED is read with a default of true, so a broadcast without
                // extras or without that key counts as a fresh scan. Only an explicit false marks
                // the results as not updated.
                if (intent.getExtras() != null && !intent.getExtras().getBoolean(WifiManager.EXTRA_RESULTS_UPDATED, true)) {
                    updateWifiInfo = false;
                } else {
                    updateWifiInfo = true;
                }
                // The list is fetched on the executor, so the permission check, the system call
                // and the conversion stay off the thread that delivers the broadcast. Null or
                // empty lists are not forwarded, and that includes the empty list returned without
                // location permission.
                ThreadUtils.getExector().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<AmapWifi> wifiList = getScanResults();
                        if (wifiList != null && wifiList.size() > 0) {
                            if (mAmapWifiListener != null) {
                                mAmapWifiListener.onWifiInfoChanged(wifiList, updateWifiInfo);
                            }

                        }
                    }
                });
            }
        }
    };

    @Override
    @SuppressLint({"UnspecifiedRegisterReceiverFlag"})
    public boolean addWifiChangedListener(AmapWifiListener wifiListener, Looper looper) {
        // The listener is stored before registration, so it stays set even when registering the
        // receiver throws and false is returned.
        mAmapWifiListener = wifiListener;
        boolean success = false;

        try {
            // From API 34 the overload with an export flag is used; earlier levels use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                LocationContext.getContext().registerReceiver(mWifiScanResultReceiver,
                        new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION), Context.RECEIVER_EXPORTED);
            } else {
                LocationContext.getContext().registerReceiver(mWifiScanResultReceiver,
                        new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            }


            success = true;
        } catch (Throwable e) {
            LogUtils.w(TAG, "", e);
        }
        return success;
    }

    @Override
    public boolean enableWifiAlwaysScan() {
        // At API 17 and below, Settings.Global is not touched and false is returned.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }

        try {
            ContentResolver contentResolver = LocationContext.getContext().getContentResolver();
            Integer i = (Integer) ReflectUtils.invokeStaticMethod("android.provider.Settings$Global",
                    "getInt", new Object[]{contentResolver, "wifi_scan_always_enabled"}, new Class[]{ContentResolver.class,
                            String.class});
            // Only a stored 0 leads to writing 1, and true comes back only when that write reports
            // success. A setting that is already on returns false, as does any exception from the
            // reflective calls.
            if (i == 0) {
                Boolean succ = (Boolean) ReflectUtils.invokeStaticMethod("android.provider.Settings$Global",
                        "putInt", new Object[]{contentResolver, "wifi_scan_always_enabled", 1}, new Class[]{
                                ContentResolver.class, String.class, int.class});
                if (succ) {
                    return true;
                }
            }


        } catch (Exception e) {
            LogUtils.d(e);
        }

        return false;
    }

    @Override
    public AmapWifi getConnectionInfo() {
        try {
            WifiInfo wifiInfo = SystemHelper.getWifiManager().getConnectionInfo();
            AmapWifi amapWifi = TypeConverter.convertWifiInfo(wifiInfo);
            // Only a converted, non-null result updates the age estimator.
            if (amapWifi != null) {
                LocationContext.getSignal().getAgeEstimator().updateWifi(amapWifi);
            }
            return amapWifi;
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
        return null;
    }

    @Override
    public String getConnectionMacAddress() {
        // Always null; no MAC address is read.
        return null;
    }

    @Override
    public AmapDhcpInfo getDhcpInfo() {
        try {
            DhcpInfo dhcpInfo = SystemHelper.getWifiManager().getDhcpInfo();
            if (dhcpInfo != null) {
                // A field-by-field copy of the platform DhcpInfo. Only SecurityException is caught
                // here, and a null DhcpInfo yields null.
                AmapDhcpInfo info = new AmapDhcpInfo();
                info.ipAddress = dhcpInfo.ipAddress;
                info.gateway = dhcpInfo.gateway;
                info.netmask = dhcpInfo.netmask;
                info.dns1 = dhcpInfo.dns1;
                info.dns2 = dhcpInfo.dns2;
                info.serverAddress = dhcpInfo.serverAddress;
                info.leaseDuration = dhcpInfo.leaseDuration;
                return info;
            }

        } catch (SecurityException e) {
            LogUtils.w(TAG, "", e);
        }
        return null;
    }

    @Override
    public List<AmapWifi> getScanResults() {
        //location permission control
        boolean hasPermission = PermissionUtils.checkPermission(LocationContext.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Without fine location permission an empty list is returned, whereas an exception in the
        // try block below returns null.
        if (!hasPermission) {
            // has no location permission
            LogUtils.i(TAG, "getScanResults: no loc permission");
            return new ArrayList<>();
        }

        try {
            long time1 = System.currentTimeMillis();
            List<ScanResult> scanResultList = SystemHelper.getWifiManager().getScanResults();
            long time2 = System.currentTimeMillis();
            List<AmapWifi> newWifis = TypeConverter.convertScanResults(scanResultList);
            LocationContext.getSignal().getAgeEstimator().updateWifi(newWifis);
            long time3 = System.currentTimeMillis();
            // Timing buckets: the system call counts as slow when it takes over 300 ms, and the
            // conversion plus age-estimator update when it takes over 100 ms. Each check adds to
            // one of two counters.
            boolean consumetime = ((time2 - time1) > 300);
            LogUtils.addCount(consumetime ? 110161 : 110162);
            consumetime = (time3 - time2) > 100;
            LogUtils.addCount(consumetime ? 110163 : 110164);
            return newWifis;
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
        return null;
    }

    @Override
    public int getWifiStandard() {
        try {
            // getWifiStandard 需要 Android 11 (API 30) 以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WifiInfo wifiInfo = SystemHelper.getWifiManager().getConnectionInfo();
                if (wifiInfo != null) {
                    return wifiInfo.getWifiStandard();
                }
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
        // Returned below API 30, when there is no connection info, or after an exception.
        return ScanResult.WIFI_STANDARD_UNKNOWN;
    }

    @Override
    public boolean isScanAlwaysAvailable() {
        // isScanAlwaysAvailable exists from API 18; lower levels report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                return SystemHelper.getWifiManager().isScanAlwaysAvailable();
            } catch (Exception e) {
                LogUtils.w(TAG, "", e);
            }
        }
        return false;
    }

    @Override
    public boolean isWifiEnabled() {
        try {
            return SystemHelper.getWifiManager().isWifiEnabled();
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
        return false;
    }

    @Override
    public boolean removeWifiChangedListener(AmapWifiListener wifiListener) {
        try {
            // Unregistering a receiver that was never registered throws. That is logged and true
            // is still returned, and the stored listener is left in place.
            LocationContext.getContext().unregisterReceiver(mWifiScanResultReceiver);
        } catch (Throwable e) {
            LogUtils.w(TAG, "", e);
        }
        return true;
    }

    @Override
    public boolean startScan() {
        // permission control
        boolean hasPermission = PermissionUtils.checkPermission(LocationContext.getContext(),
                Manifest.permission.CHANGE_WIFI_STATE);
        // Requires CHANGE_WIFI_STATE rather than a location permission; without it no scan is
        // requested and false is returned.
        if (!hasPermission) {
            // has no wifi state change permission
            LogUtils.i(TAG, "startScan: no loc permission");
            return false;
        }

        try {
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "startScan");
            }
            // Returns the platform's own answer on whether the scan request was accepted.
            return SystemHelper.getWifiManager().startScan();
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
        return false;
    }
}
