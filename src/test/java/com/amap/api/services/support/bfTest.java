package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valdevia.global.AMapAppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The immersive render page reads the map engine's model event (20010) through bf.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class bfTest {

    @Before
    public void setUp() {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void engineEventBecomesModelWithFeedWeatherAndStyles() {
        String json = "{\"modelID\":42,\"poiId\":\"B000A\",\"modelState\":5,\"motionType\":2,"
                + "\"scales\":[{\"type\":1,\"from\":10,\"to\":30}],"
                + "\"weathers\":[{\"conditionId\":7,\"temperature\":21,\"predictTime\":\"1700000000\","
                + "\"iconUrl\":\"http://w/1.png\",\"colorFrom\":\"#FF0000\",\"colorTo\":\"#00FF00\",\"styleID\":\"3\"}],"
                + "\"styles\":[{\"styleName\":\"Night\",\"styleID\":\"9\"}],"
                + "\"feedList\":[{\"poiId\":\"P1\",\"poiName\":\"Spot\",\"lon\":116.4,\"lat\":39.9,"
                + "\"imageUrl\":\"http://f/1.jpg\",\"modelId\":42}]}";

        bf model = new bf(json);

        assertEquals(42L, model.c);
        assertEquals("B000A", model.a);
        assertEquals(5L, model.e);
        assertEquals(2, model.d);
        assertEquals(1, model.f.get(0).a);
        assertEquals(30f, model.f.get(0).c, 0f);
        bf.i weather = model.k.get(0);
        assertEquals(7, weather.f);
        assertEquals("21", weather.g);
        assertEquals("http://w/1.png", weather.a);
        assertEquals("#00FF00", weather.d);
        assertEquals("9", model.l.get(0).g);
        bf.b feed = model.m.get(0);
        assertEquals("P1", feed.j);
        assertEquals("Spot", feed.m);
        assertEquals(39.9, feed.l, 1e-9);
        assertEquals("http://f/1.jpg", feed.h);
    }

    @Test
    public void emptyEventLeavesNoSwitchApplied() {
        bf model = new bf(null);
        assertNull(model.m);
        bf.e state = new bf.e();
        assertEquals(-1L, state.a.b);
        assertEquals(-1, state.a.c);
        assertNull(state.c);
    }
}
