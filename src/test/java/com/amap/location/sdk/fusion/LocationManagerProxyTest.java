package com.amap.location.sdk.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.amap.bundle.location.subprocess.AmapLocationSubService;
import com.amap.location.fusion.LocationProviderTest;
import com.amap.location.protocol.ProtocolRequest;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.protocal.HistoryLocation;
import com.amap.location.support.location.AbstractLocationCallback;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's fused location request goes, as LocationServiceImpl makes it in sub-process mode,
 * through LocationManagerProxy to the bound AmapLocationSubService's binder and its fusion engine;
 * the network location it gets back reaches the app's listener and goes with the next request as
 * its history, and removeUpdates stops the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class LocationManagerProxyTest {

    @Test
    public void fusedRequestReachesTheSubServiceEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final byte[] body = LocationProviderTest.answer();
        final List<HttpRequest> sent = new ArrayList<>();
        AmapContext.initNetwork(new INetwork() {
            @Override
            public void post(HttpRequest request, ICallback callback) {
                if (!(request instanceof ProtocolRequest)) {
                    return;
                }
                sent.add(request);
                HttpResponse response = new HttpResponse();
                response.stream = new ByteArrayInputStream(body);
                callback.onResponse(response, request);
            }

            @Override
            public HttpResponse get(HttpRequest request) {
                return null;
            }

            @Override
            public void get(HttpRequest request, ICallback callback) {
            }

            @Override
            public HttpResponse post(HttpRequest request) {
                return null;
            }

            @Override
            public void cancelRequest(HttpRequest request) {
            }

            @Override
            public void upLoadFile(String url, String fileName, File file, ICallback callback) {
            }
        });
        Intent intent = new Intent(app, AmapLocationSubService.class);
        AmapLocationSubService service = Robolectric.buildService(AmapLocationSubService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AmapLocationSubService.class),
                service.onBind(intent));
        final List<AmapLocation> got = new ArrayList<>();
        AmapLocationListener listener = new AbstractLocationCallback("locationService") {
            @Override
            public void onLocationChanged(AmapLocation location) {
                got.add(location);
            }
        };

        LocationManagerProxy.getInstance().init(app, intent);
        // Location mode 1 of LocationServiceImpl: the network provider.
        LocationManagerProxy.getInstance().requestLocationUpdates(2, 1000L, 0.0F, listener);
        idle();

        assertEquals(1, sent.size());
        assertEquals(1, got.size());
        assertEquals("network", got.get(0).getProvider());
        assertEquals(116.397428, got.get(0).getLongitude(), 1e-9);
        assertEquals(39.90923, got.get(0).getLatitude(), 1e-9);

        // The next request carries the location got as its history.
        shadowOf(workLooper()).idleFor(Duration.ofMillis(1500));
        idle();
        assertEquals(2, sent.size());
        List<HistoryLocation> history = ((ProtocolRequest) sent.get(1)).getHistoryLocations();
        assertEquals(1, history.size());
        assertEquals(116.397428, history.get(0).longitude, 1e-9);

        LocationManagerProxy.getInstance().removeUpdates(listener);
        idle();
        shadowOf(workLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, sent.size());
    }

    private static Looper workLooper() {
        Looper looper = (Looper) AmapContext.getWorkLooper().getAndroidLooperObject();
        assertNotNull(looper);
        return looper;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(workLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
