package com.amap.location.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.services.support.ByteWriter;
import com.amap.api.services.support.CheckPayload;
import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.fusion.engine.FusionLocationFilter;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.location.AbstractLocationCallback;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A network location request of the main channel goes to the location server, and the server's
 * answer reaches the main listener through the network locator and the fusion filter; once main
 * leaves, no more requests go out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class LocationProviderTest {

    /** The location server's answer, one point; LocationManagerProxyTest and LocationServiceImplTest serve it too. */
    public static byte[] answer() throws Exception {
        CheckPayload payload = new CheckPayload();
        CheckPayload.Point point = new CheckPayload.Point();
        point.x = 116397428;
        point.y = 39909230;
        point.precision = 30;
        payload.points.add(point);
        payload.status = new CheckPayload.Status();
        payload.status.resultCode = 1;
        ByteWriter writer = new ByteWriter();
        payload.writeTo(writer);
        return writer.output.toByteArray();
    }

    @Test
    public void networkAnswerReachesTheMainListener() throws Exception {
        LocationContext.init(RuntimeEnvironment.getApplication(), null);
        final byte[] body = answer();
        final List<HttpRequest> sent = new ArrayList<>();
        AmapContext.initNetwork(new INetwork() {
            @Override
            public void post(HttpRequest request, ICallback callback) {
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
        final List<AmapLocation> got = new ArrayList<>();
        AmapLocationListener listener = new AbstractLocationCallback() {
            @Override
            public void onLocationChanged(AmapLocation location) {
                got.add(location);
            }
        };
        LocationProvider provider = new LocationProvider(listener, false, new AmapLooper(Looper.getMainLooper()));

        provider.requestFromMain(LocationProvider.TYPE_NETWORK, 2000, 0, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        assertTrue(sent.get(0).isPost);
        assertTrue(sent.get(0).url.contains("&rt=pb"));
        assertEquals(1, got.size());
        assertEquals("network", got.get(0).getProvider());
        assertEquals("amapnl", got.get(0).getSource());
        assertEquals(116.397428, got.get(0).getLongitude(), 1e-9);
        assertEquals(39.90923, got.get(0).getLatitude(), 1e-9);

        provider.removeFromMain();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(1, sent.size());
    }

    @Test
    public void aLowerPriorityFixIsNotReportedWhileAHigherSourceIsActive() {
        LocationContext.init(RuntimeEnvironment.getApplication(), null);
        final List<AmapLocation> got = new ArrayList<>();
        FusionLocationFilter filter = new FusionLocationFilter(false, new AbstractLocationCallback() {
            @Override
            public void onLocationChanged(AmapLocation location) {
                got.add(location);
            }
        }, new JSONObject(), new AmapLooper(Looper.getMainLooper()));
        AmapLocation sensor = new AmapLocation("gps", 0, 0);
        AmapLocation network = new AmapLocation("network", 0, 0);

        filter.filter(sensor, 300);
        filter.filter(network, 100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        assertTrue(got.get(0) == sensor);
        filter.destroy();
    }
}
