package com.amap.api.services.a;

import static org.junit.Assert.assertEquals;

import com.amap.AppInterfaces;
import com.amap.bundle.cloudconfig.CloudConfigServiceImpl;
import com.amap.bundle.cloudconfig.CloudConfigServiceWrapper;
import com.amap.perf.PerfConfigProvider;
import com.valdevia.global.AMapAppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The hidden map control's cloud switch (HiddenControlSwitch) is on only with switch 1, a guide
 * interval and a device score not below the minimum; without a "switch" it is read again on the
 * next touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class HiddenControlSwitchTest {

    @Before
    public void setUp() {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        AppInterfaces.setupCloudConfigService(CloudConfigServiceWrapper.getInstance());
    }

    private static int switchWith(String hiddenControl) {
        CloudConfigServiceImpl.getInstance().addKeyValue("amap_basemap_config",
                hiddenControl == null ? null : "{\"hiddenControl\":" + hiddenControl + "}");
        HiddenControlSwitch control = new HiddenControlSwitch();
        control.loadConfig();
        return control.cloudSwitch;
    }

    @Test
    public void theSwitchNeedsAnIntervalAndTheDeviceScore() {
        assertEquals(0, switchWith(null));
        PerfConfigProvider.getInstance().setDevicePerfScore(80);
        assertEquals(1, switchWith("{\"switch\":1,\"weakGuideIntervalDay\":3,\"minDeviceScore\":60}"));
        assertEquals(0, switchWith("{\"switch\":1,\"minDeviceScore\":60}"));
        assertEquals(0, switchWith("{\"switch\":0,\"weakGuideIntervalDay\":3}"));
        PerfConfigProvider.getInstance().setDevicePerfScore(50);
        assertEquals(0, switchWith("{\"switch\":1,\"weakGuideIntervalDay\":3,\"minDeviceScore\":60}"));
        PerfConfigProvider.getInstance().setDevicePerfScore(0);
        assertEquals(1, switchWith("{\"switch\":1,\"weakGuideIntervalDay\":3,\"minDeviceScore\":60}"));
    }

    @Test
    public void aConfigWithoutSwitchIsReadAgain() {
        CloudConfigServiceImpl.getInstance().addKeyValue("amap_basemap_config", "{\"hiddenControl\":{}}");
        HiddenControlSwitch control = new HiddenControlSwitch();
        control.loadConfig();
        assertEquals(-1, control.cloudSwitch);
        CloudConfigServiceImpl.getInstance().addKeyValue("amap_basemap_config",
                "{\"hiddenControl\":{\"switch\":1,\"weakGuideIntervalDay\":1}}");
        control.loadConfig();
        assertEquals(1, control.cloudSwitch);
    }
}
