package com.autonavi.link.connect.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.autonavi.link.LinkSDK;
import com.autonavi.link.connect.model.JsonInfo;
import com.valdevia.global.AMapAppGlobal;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The handshake message of a link: this app and device as JSON (sendInfo), and the peer's message
 * read back into a JsonInfo (parseReceiveData). Keys are JsonInfo's field names.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** This side's message; the connection id and HTTP address are left out when null. */
    public static byte[] sendInfo(String connectionId, String httpIP, String httpPort) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = AMapAppGlobal.getApplication();
        if (context != null) {
            json.put("appId", context.getPackageName());
            json.put("appName", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                json.put("appVersion", info.versionName);
            } catch (Exception e) {
                // no version to tell
            }
        }
        json.put("SDKVersion", LinkSDK.getInstance().getSdkVersion());
        json.put("deviceName", Build.MODEL);
        json.put("isAndroid", true);
        json.putOpt("connectionId", connectionId);
        json.putOpt("httpIP", httpIP);
        json.putOpt("httpPort", httpPort);
        JSONObject device = new JSONObject();
        device.put("deviceName", Build.MODEL);
        device.put("factoryName", Build.MANUFACTURER);
        device.put("osVersion", Build.VERSION.RELEASE);
        json.put("deviceInfo", device);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The peer's message, read to its end. */
    public static JsonInfo parseReceiveData(InputStream in) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        JsonInfo info = new JsonInfo();
        info.appId = json.optString("appId", null);
        info.appName = json.optString("appName", null);
        info.appVersion = json.optString("appVersion", null);
        info.SDKVersion = json.optString("SDKVersion", null);
        info.deviceName = json.optString("deviceName", null);
        info.connectionId = json.optString("connectionId", null);
        info.httpIP = json.optString("httpIP", null);
        info.httpPort = json.optString("httpPort", null);
        info.socketPort = json.optString("socketPort", null);
        info.isAndroid = json.optBoolean("isAndroid", false);
        JSONObject device = json.optJSONObject("deviceInfo");
        if (device != null) {
            info.deviceInfo.deviceId = device.optString("deviceId", null);
            info.deviceInfo.deviceName = device.optString("deviceName", null);
            info.deviceInfo.factoryName = device.optString("factoryName", null);
            info.deviceInfo.osVersion = device.optString("osVersion", null);
            info.deviceInfo.isRoot = device.optString("isRoot", null);
        }
        return info;
    }
}
