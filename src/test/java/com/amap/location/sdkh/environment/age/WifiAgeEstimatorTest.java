package com.amap.location.sdkh.environment.age;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class WifiAgeEstimatorTest {

    private File dir;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationContext.init(app, null);
        dir = Files.createTempDirectory("wifiage").toFile();
        FileUtils.setInnerStoragePath(dir.getAbsolutePath());
    }

    private static AmapWifi wifi(long mac, int rssi) {
        AmapWifi wifi = new AmapWifi(false);
        wifi.mac = mac;
        wifi.rssi = rssi;
        wifi.timestamp = 1;
        return wifi;
    }

    @Test
    public void signalAgesSurviveARestartEncoded() throws Exception {
        WifiAgeEstimator estimator = new WifiAgeEstimator("wifiage");
        estimator.start();
        estimator.update(Arrays.asList(wifi(0x112233445566L, -60), wifi(0x0A0B0C0D0E0FL, -75)));
        estimator.stop();

        File[] files = dir.listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        String stored = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        assertFalse("records are stored encoded", stored.contains(String.valueOf(0x112233445566L)));

        WifiAgeEstimator restored = new WifiAgeEstimator("wifiage");
        assertEquals(2, restored.mHistoricalList.size());
        assertTrue(restored.mHistoricalList.containsKey(String.valueOf(0x112233445566L)));
        assertEquals(-75, restored.mHistoricalList.get(String.valueOf(0x0A0B0C0D0E0FL)).signalStrength);
    }
}
