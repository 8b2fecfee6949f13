package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.AppInterfaces;
import com.amap.location.api.listener.LocationRequestPassiveListener;
import com.amap.location.fusion.LocationProvider;
import com.amap.location.fusion.LocationProviderTest;
import com.amap.location.protocol.config.ApsConfig;
import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.amap.location.type.location.Location;
import com.sun.net.httpserver.HttpServer;
import com.valdevia.app.BehindConfig;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The location service that the program starts (LocationServiceImpl, in the fused mode of the main
 * request, through LocationManagerProxy to the location service's engine) hands the network
 * location server's answer and the GNSS fixes of the host's LocationManager to an app listener; in
 * GPS mode, which a navigation page asks of the main request, the fixes go on, a bad mode is
 * refused while the running request stays, and the default page puts the request back in fused mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocationServiceImplTest.ReturningUser.class)
public class LocationServiceImplTest {

    private static HttpServer server;

    /** A user who allowed location before; the network location server is on this machine. */
    public static class ReturningUser extends BehindConfig {
        @Override
        public void onCreate() {
            shadowOf(this).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            ApsConfig.apsUrl = "127.0.0.1:" + server.getAddress().getPort() + "/?ver=";
            super.onCreate();
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        final byte[] answer = LocationProviderTest.answer();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void networkAnswerAndGnssFixesReachTheAppListener() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        final List<Location> got = new ArrayList<>();
        AppInterfaces.getLocationService().addOriginalLocationObserver(new LocationRequestPassiveListener("test", true) {
            @Override
            public void onLocationChanged(Location location) {
                got.add(location);
            }
        });

        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            idle(100);
        }
        assertEquals("network", got.get(0).getProvider());
        assertEquals(116.397428, got.get(0).getLongitude(), 1e-9);
        feed(manager, 3, got);

        // A navigation page asks the running main request for GPS mode (its mode 2, the proxy's 1).
        assertEquals(7, LocationProvider.getType(LocationProvider.getMainProvider()));
        AppInterfaces.getLocationService().startMainLocation("RunnerNaviPage", 2);
        idle(0);
        assertEquals(1, LocationProvider.getType(LocationProvider.getMainProvider()));
        got.clear();
        feed(manager, 3, got);

        // Indoor alone is not a mode of its own: refused, and the GPS request goes on.
        LocationManagerProxy.getInstance().requestLocationUpdates(4, 1000L, 0f, LocationServiceImpl.getInstance().locationListener);
        idle(0);
        got.clear();
        feed(manager, 1, got);

        // The default page puts it back in fused mode.
        AppInterfaces.getLocationService().startMainLocation("MapHomePage", 4);
        idle(0);
        assertEquals(7, LocationProvider.getType(LocationProvider.getMainProvider()));
    }

    /** GNSS fixes a second apart, each reaching the listener as it was fed. */
    private static void feed(LocationManager manager, int count, List<Location> got) throws Exception {
        int before = got.size();
        for (int i = 0; i < count; i++) {
            android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.9 + i * 0.001);
            fix.setLongitude(116.39);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            idle(1000);
            assertEquals(before + i + 1, got.size());
            assertEquals("gps", got.get(before + i).getProvider());
            assertEquals(39.9 + i * 0.001, got.get(before + i).getLatitude(), 1e-9);
        }
    }

    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(20);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
