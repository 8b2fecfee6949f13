package com.autonavi.link.connect.direct.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.autonavi.link.connect.direct.model.WifiDirectDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The Wi-Fi Direct connect history: the devices saved by WifiDirectUtils come back with their
 * names, codes and passwords; saving an empty list clears it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class WifiDirectHistoryTest {

    @Test
    public void savedDevicesComeBackAndAnEmptyListClearsThem() {
        Context context = RuntimeEnvironment.getApplication();
        WifiDirectDevice device = new WifiDirectDevice();
        device.deviceName = "A:Car:AB12";
        device.deviceAddress = "02:00:00:00:00:01";
        device.deviceType = 3;
        device.displayName = "Car";
        device.featureCode = "AB12";
        device.password = "12345678";

        WifiDirectUtils.saveClientList(context, Collections.singletonList(device));
        List<WifiDirectDevice> history = WifiDirectUtils.getClientList(context);

        assertEquals(1, history.size());
        WifiDirectDevice back = history.get(0);
        assertEquals("A:Car:AB12", back.deviceName);
        assertEquals("02:00:00:00:00:01", back.deviceAddress);
        assertEquals(3, back.deviceType);
        assertEquals("Car", back.displayName);
        assertEquals("AB12", back.featureCode);
        assertEquals("12345678", back.password);

        WifiDirectUtils.saveClientList(context, Collections.<WifiDirectDevice>emptyList());
        assertTrue(WifiDirectUtils.getClientList(context).isEmpty());
    }
}
