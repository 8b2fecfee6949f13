package com.amap.location.sdkh.environment.gnss.measurement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.environment.gnss.AmapGnssMeasurementListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A status change of the system's measurement callback reaches each listener with its value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class MeasurementManagerTest {

    @Test
    public void listenersGetTheStatusTheProviderReports() {
        LocationContext.init(RuntimeEnvironment.getApplication(), null);
        final List<Integer> got = new ArrayList<>();
        MeasurementManager manager = new MeasurementManager();
        manager.addListener(new AmapGnssMeasurementListener() {
            @Override
            public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> list, AmapGnssClock clock) {
            }

            @Override
            public void onStatusChanged(int status) {
                got.add(status);
            }
        }, Looper.getMainLooper());

        manager.onStatusChanged(1);
        manager.onStatusChanged(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, got.size());
        assertEquals(1, (int) got.get(0));
        assertEquals(2, (int) got.get(1));
    }
}
