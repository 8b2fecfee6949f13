package com.amap.location.sdkh.environment.gnss;

import static org.junit.Assert.assertEquals;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.type.location.AmapLocation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With the cloud's common rules on, a fix is labeled forged by its subtype, by a zero fix without
 * satellites, by repeating a forged fix, or by standing still while it reports speed for as many
 * fixes as the cloud's no-move size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ForgeryLabelingTest {

    private static AmapLocation fix(double lat, int subType, float accuracy, int satellites, float speed) {
        AmapLocation location = new AmapLocation("gps", 1, 0);
        location.setLatitude(lat);
        location.setLongitude(116.4);
        location.setSubType(subType);
        location.setAccuracy(accuracy);
        location.setSatelliteCount(satellites);
        location.setSpeed(speed);
        location.setBearing(90f);
        return location;
    }

    @Test
    public void fixesAreLabeledByTheCommonRulesAndTheNoMoveStreak() throws Exception {
        LocationContext.init(RuntimeEnvironment.getApplication(), null);
        CloudHelper.getInstance().updateCloud(new JSONObject("{forgery:{common:true},gnssfilter_nmsize:3}"));
        ForgeryLabeling labeling = ForgeryLabeling.getInstance();

        assertEquals(-1, labeling.hitForgery(fix(39.1, 0, 10f, 8, 3f)));
        assertEquals(4, labeling.hitForgery(fix(39.2, 769, 10f, 8, 3f)));
        assertEquals(5, labeling.hitForgery(fix(39.3, 771, 1500f, 8, 3f)));
        assertEquals(-1, labeling.hitForgery(fix(39.4, 771, 900f, 8, 3f)));
        AmapLocation still = fix(39.5, 0, 10f, 0, 0f);
        still.setBearing(0f);
        assertEquals(6, labeling.hitForgery(still));
        assertEquals(7, labeling.hitForgery(fix(39.5, 0, 10f, 8, 3f)));

        // the cloud's size 3 is raised to 5 repeats of a moving fix; a forged one repeated is 7
        int[] labels = new int[7];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = labeling.hitForgery(fix(39.6, 0, 10f, 8, 12f));
        }
        assertEquals("[-1, -1, -1, -1, -1, 8, 7]", java.util.Arrays.toString(labels));
        assertEquals(-1, labeling.hitForgery(fix(39.7, 0, 10f, 8, 12f)));
    }
}
