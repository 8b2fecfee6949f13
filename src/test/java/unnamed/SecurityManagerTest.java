package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.amap.AppInterfaces;
import com.amap.location.fusion.LocationProviderTest;
import com.amap.location.protocol.config.ApsConfig;
import com.autonavi.jni.ae.data.DataService;
import com.autonavi.jni.ae.data.RegionAdcode;
import com.sun.net.httpserver.HttpServer;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.app.BehindConfig;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Behind the config, a logged-in driver whose position the location server gives: the map service
 * answers the position's ad code and city code as the map tool service and the ad code service
 * know them, so the security defence, switched on by the cloud config, starts on the main view and
 * asks its model config of the server that the pages' API mapping names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SecurityManagerTest.Driver.class, shadows = SecurityManagerTest.Regions.class)
public class SecurityManagerTest {
    static final List<String> asked = new CopyOnWriteArrayList<>();
    static final HttpServer server = start();

    static HttpServer start() {
        try {
            byte[] position = LocationProviderTest.answer();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                asked.add(exchange.getRequestURI().getPath());
                byte[] body = exchange.getRequestURI().getPath().equals("/") ? position : new byte[0];
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Part of the data engine: one district around the location server's point, none elsewhere. */
    @Implements(DataService.class)
    public static class Regions {
        @Implementation
        protected RegionAdcode getAdminCode(int lonE6, int latE6) {
            if (Math.abs(lonE6 - 116400000) > 100000 || Math.abs(latE6 - 39910000) > 100000) {
                return null;
            }
            RegionAdcode code = new RegionAdcode();
            code.mAdcode = 110101;
            return code;
        }
    }

    /**
     * A driver's device, online and with location allowed; the location server is here. The
     * config's sign key is empty, which the request signing meets with its plain digest.
     */
    public static class Driver extends BehindConfig {
        @Override
        protected String config() {
            return "{\"versionName\":\"1.0.0\",\"sdRoot\":\"valdevia\",\"rsaPublicKey\":\"\"}";
        }

        @Override
        public void onCreate() {
            shadowOf(this).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            ConnectivityManager network = getSystemService(ConnectivityManager.class);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
            ApsConfig.apsUrl = "127.0.0.1:" + server.getAddress().getPort() + "/?ver=";
            super.onCreate();
        }
    }

    @Test
    public void theDriversCityCodeStartsTheSecurityDefence() throws Exception {
        // the driver logged in before; the pages gave the cloud config and the API mapping
        ServiceLookup.getDefaultImpl(ILocalStorageService.class).get("SharedPreferences")
                .putString("login_token_key", "token-31");
        ServiceLookup.getDefaultImpl(ICloudConfigService.class).syncAjxCloudConfig("nativeDepend",
                "{\"securitySdk\":\"{\\\"securityEnable\\\":1}\"}");
        ServiceLookup.getDefaultImpl(IMultiCloudService.class).updateNativeApiRequestConfig(
                "{\"SAFETY_GET_MODEL\":{\"domain\":\"http://127.0.0.1:" + server.getAddress().getPort()
                        + "\",\"path\":\"/safety/model\"}}");
        for (int i = 0; i < 100 && AppInterfaces.getLocationService().getLatestOriginalLocation() == null; i++) {
            Thread.sleep(50);
        }
        IMapLocationService map = ServiceLookup.getDefaultImpl(IMapLocationService.class);
        assertEquals("110101", map.getAdCode());
        assertEquals("110100", map.getCityCode());

        BehindConfig.mainView();
        for (int i = 0; i < 100 && !asked.contains("/safety/model"); i++) {
            Thread.sleep(50);
        }
        assertTrue(asked.toString(), asked.contains("/safety/model"));
    }
}
