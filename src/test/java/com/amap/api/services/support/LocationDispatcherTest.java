package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amap.location.api.listener.LocationRequestListener;
import com.amap.location.type.location.Location;
import com.valdevia.global.AMapAppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LocationDispatcherTest {

    @Before
    public void setUp() {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
    }

    /**
     * A fix reaches each listener on its looper by its mode (2 takes GPS only), a one-shot listener
     * is dropped after its first fix, and a listener that asks for no reports gets none.
     */
    @Test
    public void fixesReachListenersByModeAndOneShotListenersOnce() {
        LocationDispatcher dispatcher = new LocationDispatcher();
        Recorder gpsOnly = new Recorder("gps", false, true);
        gpsOnly.setLocationMode(2);
        Recorder once = new Recorder("once", true, true);
        Recorder muted = new Recorder("muted", false, false);
        dispatcher.addListener(gpsOnly, Looper.getMainLooper());
        dispatcher.addListener(once, Looper.getMainLooper());
        dispatcher.addListener(muted, Looper.getMainLooper());

        Location network = new Location("network", 1, 0);
        Location gps = new Location("gps", 0, 0);
        dispatcher.callback(1, network);
        dispatcher.callback(1, gps);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, gpsOnly.received.size());
        assertSame(gps, gpsOnly.received.get(0));
        assertEquals(1, once.received.size());
        assertSame(network, once.received.get(0));
        assertTrue(muted.received.isEmpty());
        assertEquals(2, dispatcher.getListeners().size());
    }

    private static final class Recorder extends LocationRequestListener {
        final List<Location> received = new ArrayList<>();
        private final boolean once;
        private final boolean report;

        Recorder(String name, boolean once, boolean report) {
            super(name);
            this.once = once;
            this.report = report;
        }

        @Override
        public void onLocationChanged(Location location) {
            received.add(location);
        }

        @Override
        public boolean isRequestOnlyOnce() {
            return once;
        }

        @Override
        public boolean isReport() {
            return report;
        }
    }
}
