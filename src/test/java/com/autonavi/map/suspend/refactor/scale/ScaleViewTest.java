package com.autonavi.map.suspend.refactor.scale;

import static org.junit.Assert.assertEquals;


import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Behind the config, the scale bar of the main view's map follows the map's level: it shows the
 * longest round distance that fits, in meters or kilometers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class ScaleViewTest {

    @Test
    public void theScaleBarFollowsTheMapsLevel() throws Exception {
        BehindConfig.mainView();
        ScaleView scale = (ScaleView) DoNotUseTool.getSuspendManager().getScaleManager().getScaleView();
        ISuspendEventController events = AMapServiceManager.getService(ISuspendEventController.class);

        // At the latitude of the map's centre (the engine's stand-in answers its origin, 85.05°N)
        // one pixel spans 0.21 m at level 16, 13 m at level 10, 421 m at level 5.
        events.refreshScaleLineView(16);
        assertEquals("10 m", scale.getScaleText().toString());
        events.refreshScaleLineView(10);
        assertEquals("1 km", scale.getScaleText().toString());
        events.refreshScaleLineView(5);
        assertEquals("20 km", scale.getScaleText().toString());
    }
}
