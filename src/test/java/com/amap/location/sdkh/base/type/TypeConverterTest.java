package com.amap.location.sdkh.base.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.SystemClock;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The platform's fixes and Wi-Fi scans become the location core's types: a stale fix gets the
 * current tick, a mock fix is marked, the extras' keys are kept on request, a scan's BSSID becomes
 * its MAC number and its age in seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class TypeConverterTest {

    @Before
    public void setUp() {
        LocationContext.init(RuntimeEnvironment.getApplication(), null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
    }

    private static Location fix(boolean mock) {
        Location location = new Location("gps");
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        location.setAccuracy(5f);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() - 10_000_000_000L);
        location.setMock(mock);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 9);
        location.setExtras(extras);
        return location;
    }

    @Test
    public void aStaleMockFixGetsTheCurrentTickAndItsMark() {
        AmapLocation location = TypeConverter.transLocation(fix(true), "gps", 1, 0, false, true, 5);
        assertEquals(39.9, location.getLatitude(), 0);
        assertEquals(5f, location.getAccuracy(), 0);
        assertEquals(9, location.getSatelliteCount());
        assertEquals("oe_satellites#", location.getExtrasKeys());
        assertEquals(SystemClock.elapsedRealtime() * 1000000, location.getLocationTickTime());
        assertEquals(11, location.getPcdType());
        assertEquals(100, location.getPcdConfidence());
    }

    @Test
    public void aFreshFixKeepsItsTickAndNoKeys() {
        Location fix = fix(false);
        AmapLocation location = TypeConverter.transLocation(fix, "gps", 1, 0, false, false, 15);
        assertEquals(fix.getElapsedRealtimeNanos(), location.getLocationTickTime());
        assertNull(location.getExtrasKeys());
        assertEquals(0, location.getPcdType());
    }

    @Test
    public void aScanBecomesItsMacNumberAndAge() {
        ScanResult scan = new ScanResult();
        scan.BSSID = "00:11:22:33:44:5a";
        scan.SSID = "office";
        scan.level = -60;
        scan.timestamp = (SystemClock.elapsedRealtime() - 4500) * 1000;
        List<AmapWifi> wifis = TypeConverter.convertScanResults(Collections.singletonList(scan));
        assertEquals(1, wifis.size());
        assertEquals(0x00112233445aL, wifis.get(0).mac);
        assertEquals(-60, wifis.get(0).rssi);
        assertEquals(4, wifis.get(0).freshness);
        assertTrue(TypeConverter.convertScanResults(null).isEmpty());
        assertNull(TypeConverter.convertWifiInfo(null));
    }
}
