package com.amap.location.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The cloud controller's collection session: once the cloud switches collection on, Wi-Fi scans
 * are gathered and offered to the upload as a batch; a batch the server did not take ("suc" 0) is
 * offered again, one it took is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CloudControllerTest {

    @Test
    public void collectedScansAreUploadedUntilTheServerTakesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE);
        LocationContext.init(app, null);
        LocationGlobal.getConfig().deviceOsVersionCode = 35;
        ScanResult scan = new ScanResult();
        scan.BSSID = "a0:b1:c2:d3:e4:f5";
        scan.level = -55;
        scan.frequency = 2412;
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(Collections.singletonList(scan));

        CloudController.Session session = CloudController.getInstance().new Session();
        session.bindConfig();
        CloudController.Session.UploadCallback upload = session.new UploadCallback();
        assertNull("nothing collected while collection is off", upload.getBody());

        session.handleConfig(new JSONObject().put("collect", true));
        byte[] first = null;
        for (int i = 0; i < 40 && first == null; i++) {
            app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            first = upload.getBody();
        }
        session.handleConfig(new JSONObject().put("collect", false));
        assertNotNull(first);
        upload.onResponse(new JSONObject().put("suc", 0));

        byte[] again = upload.getBody();
        assertNotNull("a refused batch is offered again", again);
        JSONObject batch = new JSONObject(new String(again, StandardCharsets.UTF_8));
        JSONArray wifi = batch.getJSONArray("items").getJSONObject(0).getJSONArray("wifi").getJSONArray(0);
        assertEquals(0xa0b1c2d3e4f5L, wifi.getLong(0));
        assertEquals(-55, wifi.getInt(1));
        assertEquals(2412, wifi.getInt(2));

        upload.onResponse(new JSONObject().put("suc", 1));
        while (upload.getBody() != null) {
            upload.onResponse(new JSONObject().put("suc", 1));
        }
        assertNull(upload.getBody());
    }
}
