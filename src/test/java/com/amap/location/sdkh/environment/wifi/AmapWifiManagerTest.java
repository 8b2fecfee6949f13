package com.amap.location.sdkh.environment.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The location core's Wi-Fi: a scan broadcast reaches its listeners as the converted scan with the
 * "new results" flag, until the last listener is gone; scans are asked for at most every 30 s.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AmapWifiManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> received = new ArrayList<>();

    private void broadcastScan(boolean updated) throws InterruptedException {
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                .putExtra(WifiManager.EXTRA_RESULTS_UPDATED, updated));
        int before = received.size();
        for (int i = 0; i < 40 && received.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void scansReachTheListenersUntilTheLastIsRemoved() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE);
        LocationContext.init(app, null);
        LocationGlobal.getConfig().deviceOsVersionCode = 35;
        ScanResult scan = new ScanResult();
        scan.BSSID = "a0:b1:c2:d3:e4:f5";
        scan.level = -55;
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(Collections.singletonList(scan));

        IWifiManager wifi = LocationContext.getSignal().getWifi();
        AmapWifiListener listener = (wifis, updated) -> {
            AmapWifi first = wifis.get(0);
            received.add(Long.toHexString(first.mac) + " " + first.rssi + " " + updated);
        };
        assertTrue(wifi.addWifiChangedListener(listener, Looper.getMainLooper()));
        broadcastScan(false);
        assertEquals("[a0b1c2d3e4f5 -55 false]", received.toString());

        assertTrue(wifi.startScan());
        assertFalse("a second scan within 30 s is refused", wifi.startScan());

        assertTrue(wifi.removeWifiChangedListener(listener));
        broadcastScan(true);
        assertEquals(1, received.size());
    }
}
