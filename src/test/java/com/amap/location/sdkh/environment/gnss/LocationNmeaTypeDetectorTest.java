package com.amap.location.sdkh.environment.gnss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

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
 * A poor GPS fix makes the detector listen to NMEA; the GGA sentence within a second of the fix
 * gives its subtype by the fix quality, its satellites and HDOP; without one the fix is 771.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LocationNmeaTypeDetectorTest {

    private static AmapLocation fix(float accuracy, long utc) {
        AmapLocation location = new AmapLocation("gps", 1, 0);
        location.setAccuracy(accuracy);
        location.setLocationUtcTime(utc);
        location.setLatitude(30.5);
        location.setLongitude(114.0);
        return location;
    }

    @Test
    public void theGgaNextToAPoorFixGivesItsSubtypeSatellitesAndHdop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationContext.init(app, null);
        CloudHelper.getInstance().updateCloud(new JSONObject("{enable:true}"));
        LocationNmeaTypeDetector detector = LocationNmeaTypeDetector.getInstance();

        AmapLocation first = fix(50f, 1000);
        detector.updateInsState(first);
        assertEquals(771, first.getSubType());

        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateNmeaMessage("$GPGGA,123519,3030.0000,N,11400.0000,E,6,09,0.9,545.4,M,46.9,M,,*47", 5000);
        AmapLocation second = fix(50f, 5400);
        for (int i = 0; i < 40 && second.getSubType() != 770; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            second = fix(50f, 5400);
            detector.updateInsState(second);
        }
        assertEquals(770, second.getSubType());
        assertEquals(9, second.getSatelliteCount());
        assertEquals(0.9, second.getHdop(), 1e-9);

        AmapLocation good = fix(10f, 5500);
        detector.updateInsState(good);
        assertEquals(0, good.getSubType());
        AmapLocation stale = fix(50f, 7000);
        detector.updateInsState(stale);
        assertEquals(771, stale.getSubType());
    }
}
