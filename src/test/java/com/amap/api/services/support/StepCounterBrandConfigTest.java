package com.amap.api.services.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class StepCounterBrandConfigTest {
    @After
    public void restore() {
        StepCounterBrandConfig.configLoaded = false;
        StepCounterBrandConfig.xiaomiSupport = 1;
        StepCounterBrandConfig.meizuSupport = 1;
        StepCounterBrandConfig.vivoSupport = 1;
    }

    @Test
    public void eachBrandFollowsItsOwnSwitch() {
        // as loadConfig leaves them for {"xiaomi":0,"meizu":1,"vivo":1}
        StepCounterBrandConfig.configLoaded = true;
        StepCounterBrandConfig.xiaomiSupport = 0;
        assertFalse(StepCounterBrandConfig.isXiaomiSupported());
        assertTrue(StepCounterBrandConfig.isVivoSupported());

        StepCounterBrandConfig.xiaomiSupport = 1;
        StepCounterBrandConfig.meizuSupport = 0;
        assertFalse(StepCounterBrandConfig.isMeizuSupported());
    }
}
