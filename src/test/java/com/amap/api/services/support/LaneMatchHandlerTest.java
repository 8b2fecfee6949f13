package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amap.ams.aidldefine.LaneMatchInfo;
import com.amap.location.type.location.Location;
import com.valdevia.global.AMapAppGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AMSServiceManager;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LaneMatchHandlerTest {

    /**
     * A lane match result that the AMS service sends reaches the location core on the manager's
     * looper as its last lane location, with the source type and motion of the result.
     */
    @Test
    public void laneMatchResultBecomesLastLaneLocation() throws Exception {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        AMSServiceManager manager = AMSServiceManager.getInstance();
        manager.handler = new LaneMatchHandler(manager, Looper.getMainLooper());
        LaneMatchInfo info = new LaneMatchInfo();
        info.sourceType = 14;
        info.sourceSubType = 2;
        info.updateUtcTime = 1700000000000L;
        info.speed = 12.5F;
        info.accuracy = 0.8F;
        info.laneMatchData = new byte[]{1, 2, 3};

        manager.matchInfoCallback.onLaneMatchInfo(info);
        shadowOf(Looper.getMainLooper()).idle();

        Location lane = AmsLocationManager.getInstance().lastLocation;
        assertNotNull(lane);
        assertEquals(14, lane.getType());
        assertEquals(2, lane.getSubType());
        assertEquals(1700000000000L, lane.getLocationUtcTime());
        assertEquals(12.5F, lane.getSpeed(), 0F);
        assertEquals(0.8F, lane.getAccuracy(), 0F);
    }
}
