/*
 * Implements IWifiManager on top of the Android WifiManager. A broadcast receiver listens for
 * scan-result broadcasts and, on the shared executor, reads and converts the results via
 * getScanResults. Non-empty lists are passed to the single registered listener and to
 * IcecreamHostUtils.sendSignal. Other methods wrap one system call each, log exceptions, and
 * return a fallback of false, null, 0 or an empty list.
 */
package com.amap.location.signal.impl.wifi;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;

import com.amap.location.signal.impl.util.ExecutorHelper;
import com.amap.location.signal.impl.util.PermissionChecker2;
import com.amap.location.signal.impl.util.SystemServerHelper;
import com.amap.location.signal.impl.util.WifiConverter;
import com.amap.location.support.AmapContext;
import com.amap.location.sdkh.base.type.wifi.AmapDhcpInfo;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.environment.wifi.AmapWifiListener;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.system.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemWifiManager implements IWifiManager {
    /**
     * Only one listener is held, and each addWifiChangedListener call replaces it.
     */
    private AmapWifiListener listener;
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {
                // The flag defaults to true when there are no extras or the key is absent. In the
                // Android broadcast, false means the latest scan did not produce fresh results.
                boolean resultsUpdated = intent.getExtras() == null || intent.getExtras().getBoolean("resultsUpdated", true);
                // onReceive runs on the receiver's thread, the main thread by default. The read
                // and conversion are handed to the executor instead.
                ExecutorHelper.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<AmapWifi> scanResults = getScanResults();
                        // A null or empty list, or an absent listener, means nothing is forwarded
                        // to either consumer.
                        if (scanResults != null && scanResults.size() > 0 && listener != null) {
                            listener.onWifiInfoChanged(scanResults, resultsUpdated);
                            IcecreamHostUtils.sendSignal(4L, scanResults, resultsUpdated);
                        }
                    }
                });
            }
        }
    };

    @Override
    public boolean addWifiChangedListener(AmapWifiListener amapWifiListener, AmapLooper amapLooper) {
        boolean registered = false;
        this.listener = amapWifiListener;
        try {
            // From Android 14, registerReceiver needs an export flag. Here 2 is
            // Context.RECEIVER_EXPORTED.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ((Context) AmapContext.getContext()).registerReceiver(this.scanReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"), 2);
            } else {
                ((Context) AmapContext.getContext()).registerReceiver(this.scanReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
            }
            // True only when registration did not throw. The listener field is assigned even when
            // registration fails.
            registered = true;
        } catch (Throwable th) {
            ALLog.w("syswifiprd", "", th);
        }
        return registered;
    }

    @Override
    public boolean enableWifiAlwaysScan() {
        // API 17 and below always return false.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        try {
            ContentResolver contentResolver = ((Context) AmapContext.getContext()).getContentResolver();
            // Reads the global setting "wifi_scan_always_enabled" through reflection. Only a value
            // of 0 leads to a putInt of 1, and true is returned only when that write reports
            // success. An already nonzero value, or any exception, gives false.
            if (((Integer) ReflectUtils.invokeStaticMethod("android.provider.Settings$Global", "getInt", new Object[]{contentResolver, "wifi_scan_always_enabled"}, new Class[]{ContentResolver.class, String.class})).intValue() == 0) {
                if (((Boolean) ReflectUtils.invokeStaticMethod("android.provider.Settings$Global", "putInt", new Object[]{contentResolver, "wifi_scan_always_enabled", 1}, new Class[]{ContentResolver.class, String.class, Integer.TYPE})).booleanValue()) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
        return false;
    }

    @Override
    public String getConnectionMacAddress() {
        return null;
    }

    @Override
    public AmapWifi getConnectionInfo() {
        try {
            // Any exception, including one from a null WifiManager, is logged and turned into
            // null.
            return WifiConverter.toAmapWifi(SystemServerHelper.getWifiManager().getConnectionInfo());
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
            return null;
        }
    }

    @Override
    public AmapDhcpInfo getDhcpInfo() {
        try {
            // Only SecurityException is caught in this method, so other exceptions reach the
            // caller.
            DhcpInfo dhcpInfo = SystemServerHelper.getWifiManager().getDhcpInfo();
            if (dhcpInfo != null) {
                AmapDhcpInfo amapDhcpInfo = new AmapDhcpInfo();
                // Every DhcpInfo field is copied one-for-one. A null DhcpInfo gives a null result.
                amapDhcpInfo.ipAddress = dhcpInfo.ipAddress;
                amapDhcpInfo.gateway = dhcpInfo.gateway;
                amapDhcpInfo.netmask = dhcpInfo.netmask;
                amapDhcpInfo.dns1 = dhcpInfo.dns1;
                amapDhcpInfo.dns2 = dhcpInfo.dns2;
                amapDhcpInfo.serverAddress = dhcpInfo.serverAddress;
                amapDhcpInfo.leaseDuration = dhcpInfo.leaseDuration;
                return amapDhcpInfo;
            }
        } catch (SecurityException e) {
            ALLog.w("syswifiprd", "", e);
        }
        return null;
    }

    @Override
    public List<AmapWifi> getScanResults() {
        // Without fine-location permission this returns an empty list, while a failure below
        // returns null. The scan receiver forwards neither.
        if (!PermissionChecker2.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            ALLog.i("syswifiprd", "getScanResults: no loc permission", true);
            return new ArrayList<>();
        }
        try {
            // Three timestamps split the elapsed time between the system query and the conversion.
            // Each call adds exactly one count per stage. For example, a 350 ms query and a 40 ms
            // conversion add 110161 and 110164.
            long currentTimeMillis = System.currentTimeMillis();
            List<ScanResult> scanResults = SystemServerHelper.getWifiManager().getScanResults();
            long currentTimeMillis2 = System.currentTimeMillis();
            List<AmapWifi> wifiList = WifiConverter.toAmapWifiList(scanResults);
            long currentTimeMillis3 = System.currentTimeMillis();
            // Counts slow system queries (over 300 ms) and slow conversions (over 100 ms)
            UpTunnel.addCount(currentTimeMillis2 - currentTimeMillis > 300 ? 110161 : 110162);
            UpTunnel.addCount(currentTimeMillis3 - currentTimeMillis2 > 100 ? 110163 : 110164);
            return wifiList;
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
            return null;
        }
    }

    @Override
    public int getWifiStandard() {
        // getWifiStandard exists only from API 30. Older versions, a missing connection or any
        // failure return 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                WifiInfo connectionInfo = SystemServerHelper.getWifiManager().getConnectionInfo();
                if (connectionInfo != null) {
                    return connectionInfo.getWifiStandard();
                }
            } catch (Exception e) {
                ALLog.w("syswifiprd", "", e);
            }
        }
        return 0;
    }

    @Override
    public boolean isScanAlwaysAvailable() {
        // isScanAlwaysAvailable needs API 18 or higher. Below that, or on failure, the result is
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                return SystemServerHelper.getWifiManager().isScanAlwaysAvailable();
            } catch (Exception e) {
                ALLog.w("syswifiprd", "", e);
            }
        }
        return false;
    }

    @Override
    public boolean isWifiEnabled() {
        try {
            return SystemServerHelper.getWifiManager().isWifiEnabled();
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
            return false;
        }
    }

    @Override
    public boolean removeWifiChangedListener(AmapWifiListener amapWifiListener) {
        // Unregistering a receiver that was never registered throws. That is caught and logged,
        // and true is returned in every case.
        try {
            ((Context) AmapContext.getContext()).unregisterReceiver(this.scanReceiver);
        } catch (Throwable th) {
            ALLog.w("syswifiprd", "", th);
        }
        return true;
    }

    @Override
    public boolean startScan() {
        // Without CHANGE_WIFI_STATE no scan is requested. A true result only means the request was
        // accepted, and results arrive later through scanReceiver.
        if (!PermissionChecker2.hasPermission("android.permission.CHANGE_WIFI_STATE")) {
            ALLog.i("syswifiprd", "startScan: no loc permission", true);
            return false;
        }
        try {
            return SystemServerHelper.getWifiManager().startScan();
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
            return false;
        }
    }
}
