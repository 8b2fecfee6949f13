package com.cynetia.solution.ajxmodule;

import static org.junit.Assert.assertEquals;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.AjxServiceContext;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Behind the config a page's search module asks the reverse geocode of two points: each reaches
 * the geocoder (its stand-in, whose lookups fail here) with the point's latitude as latitude, and
 * the page is answered for each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class, shadows = ModuleSearchTest.Geocoder.class)
public class ModuleSearchTest {

    private static final List<String> asked = new CopyOnWriteArrayList<>();

    /** Notes the point that the geocoder is asked, then fails as the stand-in does. */
    @Implements(GeocodeSearch.class)
    public static class Geocoder {
        @Implementation
        protected RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
            asked.add(ReflectionHelpers.getField(query, "point").toString());
            throw new AMapException("geocode service unavailable", AMapException.CODE_SERVICE_UNAVAILABLE);
        }
    }

    @Test
    public void eachPointReachesTheGeocoderByLatitudeAndLongitude() throws Exception {
        ModuleSearch module = (ModuleSearch) Ajx.getInstance().getModuleIns(
                new AjxServiceContext(RuntimeEnvironment.getApplication(), "path://amap_bundle_search/src/regeo.page.js"),
                ModuleSearch.MODULE_NAME);
        List<Object> answers = new CopyOnWriteArrayList<>();

        module.regeo(39.9042, 116.4074, args -> answers.add(args[0]));
        module.regeo(31.2304, 121.4737, args -> answers.add(args[0]));
        for (int i = 0; i < 100 && answers.size() < 2; i++) {
            Thread.sleep(50);
        }

        assertEquals(2, answers.size());
        asked.sort(null);
        assertEquals(Arrays.asList("31.2304,121.4737", "39.9042,116.4074"), asked);
    }
}
