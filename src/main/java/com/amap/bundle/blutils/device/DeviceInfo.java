package com.amap.bundle.blutils.device;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the app reports about the device: model and system, and the last known position (in
 * millionths of a degree) with its accuracy.
 */
public final class DeviceInfo {
    /** Reading the cell location, run as a scheduled task. */
    public interface CellLocationTask extends Runnable {
    }

    private static volatile DeviceInfo sInstance;

    private final Context context;
    private volatile int longitudeE6;
    private volatile int latitudeE6;
    private volatile int accuracy;

    private DeviceInfo(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static DeviceInfo getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeviceInfo.class) {
                if (sInstance == null) {
                    sInstance = new DeviceInfo(context);
                }
            }
        }
        return sInstance;
    }

    public void setLocation(int longitudeE6, int latitudeE6, int accuracy) {
        this.longitudeE6 = longitudeE6;
        this.latitudeE6 = latitudeE6;
        this.accuracy = accuracy;
    }

    /** The device and last position as JSON text, from what is known now, without waiting. */
    public String toStringNoWait() {
        JSONObject json = new JSONObject();
        try {
            json.put("model", Build.MODEL);
            json.put("brand", Build.BRAND);
            json.put("os", Build.VERSION.RELEASE);
            json.put("sdk", Build.VERSION.SDK_INT);
            json.put("lon", longitudeE6);
            json.put("lat", latitudeE6);
            json.put("acc", accuracy);
            if (context != null) {
                json.put("pkg", context.getPackageName());
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
