/*
 * Connects a device garage-detection service to the native location engine. On the first start()
 * the class checks whether the device supports it, then reads a cloud switch. If both pass, it
 * registers a receiver for garage status broadcasts and announces itself with a start broadcast.
 * Each received event whose EventType is 1, 2 or 3 is packed into JSON, passed to
 * NativeLocationRequst.sendUnderParkInfo, and answered with get_garage. consume() and yaw() send
 * set_garage and yaw_park to the same package, mStart gates every path, and stop() undoes the
 * registration.
 */
package com.amap.location.sdkh.external;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.jni.NativeLocationRequst;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class UnderParkRecognizer {
    private static final String TAG = "UnderParkRecognizer";

    private static final String GARAGE_ACTION = "vivo.intent.action.location.garage_status_broadcast";

    private static final String AMAP_ACTION = "amap.intent.action.location.status";
    private static final String AMAP_ACTION_VALUE_START = "start";
    private static final String AMAP_ACTION_VALUE_SET = "set_garage";
    private static final String AMAP_ACTION_VALUE_GET = "get_garage";
    private static final String AMAP_ACTION_VALUE_YAW = "yaw_park";

    /**
     * Cached result of checkVivoVersion. It is null until the first start(), and after that the
     * device check is never repeated for this instance.
     */
    private Boolean sEnable;

    /**
     * True only from a start() that registered the receiver until the next stop(). Every outgoing
     * call and the receiver itself check it.
     */
    private boolean mStart;

    /**
     * Time in ms of the last consume(true). A value of 0 means nothing is pending, which lets
     * yaw() send at most one yaw_park per recorded event.
     */
    private long mLastOutEventTime;

    /**
     * Window for yaw(), in seconds. It defaults to 10 and is replaced by the cloud value
     * send_park_time when start() finds the switch enabled.
     */
    private long mConfigSendYawMaxTimeSecond = 10;

    @SuppressWarnings("deprecation")
    private boolean checkVivoVersion() {
        // Devices that fail SystemHelper's vendor check return false without reflection. Otherwise
        // the hidden SystemProperties.getBoolean reads the property with default false, and any
        // reflection failure is logged and also yields false.
        if (SystemHelper.isVivo()) {
            try {
                @SuppressLint("PrivateApi") Class<?> c = Class.forName("android.os.SystemProperties");
                @SuppressLint("DiscouragedPrivateApi") Method get = c.getDeclaredMethod("getBoolean", String.class, boolean.class);
                return (Boolean) get.invoke(c, "persist.vivo.jpark.location", false);
            } catch (Exception e) {
                LogUtils.d(e);
            }
        }

        return false;
    }

    private void sendBroadcast(String value) {
        try {
            Intent intent = new Intent();
            intent.setAction(AMAP_ACTION);
            // The intent is explicit, so only that one package receives it. sendTime carries the
            // wall-clock send time in ms.
            intent.setPackage("com.vivo.dr");
            intent.putExtra("value", value);
            intent.putExtra("sendTime", System.currentTimeMillis());
            LocationContext.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    /**
     * While started, each call sends set_garage whatever outEvent is. Only outEvent = true stamps
     * the time that opens the yaw() window.
     */
    public synchronized void consume(boolean outEvent) {
        if (mStart) {
            sendBroadcast(AMAP_ACTION_VALUE_SET);
            if (outEvent) {
                mLastOutEventTime = System.currentTimeMillis();
            }
        }
    }

    public synchronized void start() {
        // 判断系统
        if (sEnable == null) {
            sEnable = checkVivoVersion();
        }
        // Unsupported devices return here on every later call without rechecking. A second start()
        // while running is a no-op, so the receiver is never registered twice.
        if (!sEnable || mStart) {
            return;
        }

        JSONObject cloudJson = null;
        try {
            cloudJson = CloudHelper.getInstance().getCloud("vivopark", new JSONObject());
            // If the cloud switch is off, mStart stays false, so the next start() reads the cloud
            // config again.
            if (cloudJson.optBoolean("enable", false)) {
                mConfigSendYawMaxTimeSecond = cloudJson.optLong("send_park_time", mConfigSendYawMaxTimeSecond);

                IntentFilter filter = new IntentFilter();
                filter.addAction(GARAGE_ACTION);
                // From API 34, a receiver for broadcasts from other apps must be registered with
                // an explicit exported flag, or registerReceiver throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    LocationContext.getContext().registerReceiver(mGarageEventReceiver, filter,
                            Context.RECEIVER_EXPORTED);
                } else {
                    LocationContext.getContext().registerReceiver(mGarageEventReceiver, filter);
                }
                sendBroadcast(AMAP_ACTION_VALUE_START);
                LogUtils.i(TAG, "start");
                // Set last, so stop() only unregisters a receiver whose registration went through.
                mStart = true;
            }
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    public synchronized void stop() {
        if (mStart) {
            try {
                LocationContext.getContext().unregisterReceiver(mGarageEventReceiver);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
            // Cleared even if unregistering threw, so outgoing broadcasts and handled events stop
            // either way.
            mStart = false;
            LogUtils.i(TAG, "stop");
        }
    }

    public synchronized void yaw() {
        if (mStart) {
            long now = System.currentTimeMillis();
            // Example: with send_park_time 10 and an out event at t, a yaw at t+4000 ms sends
            // yaw_park and resets the stamp to 0. A second yaw at t+5000 then sends nothing.
            if (mLastOutEventTime > 0 && (now - mLastOutEventTime) < mConfigSendYawMaxTimeSecond * 1000) {
                sendBroadcast(AMAP_ACTION_VALUE_YAW);
                LogUtils.addData(110172, null);
                mLastOutEventTime = 0;
            }
        }
    }

    private final BroadcastReceiver mGarageEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Not synchronized, so it only reads mStart. Events arriving after stop() are ignored.
            if (!mStart) {
                return;
            }

            if (intent == null) {
                return;
            }
            if (!GARAGE_ACTION.equals(intent.getAction())) {
                return;
            }

            try {
                JSONObject json = new JSONObject();
                String eventType = intent.getStringExtra("EventType");
                // Missing extras come back as null, and JSONObject.put with a null value removes
                // the key, so absent fields are left out of the JSON.
                json.put("EventType", eventType);
                json.put("ParkCode", intent.getStringExtra("ParkCode"));
                json.put("ParkLat", intent.getStringExtra("ParkLat"));
                json.put("ParkLon", intent.getStringExtra("ParkLon"));
                json.put("InTime", intent.getStringExtra("InTime"));
                json.put("LanePOI", intent.getStringExtra("LanePOI"));
                json.put("LaneLat", intent.getStringExtra("LaneLat"));
                json.put("LaneLon", intent.getStringExtra("LaneLon"));
                json.put("OutTime", intent.getStringExtra("OutTime"));
                json.put("InParkAcc", intent.getStringExtra("InParkAcc"));
                json.put("Exits", intent.getStringExtra("Exits"));
                // The JSON is built first, but only EventType 1, 2 or 3 goes on. Any other or
                // missing type ends here with no reply broadcast.
                if (!("1".equals(eventType) || "2".equals(eventType) || "3".equals(eventType))) {
                    return;
                }
                // The native wrapper drops this until the engine is initialised. The raw extras
                // are logged afterwards, then get_garage is sent back.
                NativeLocationRequst.sendUnderParkInfo(json.toString());
                LogUtils.addData(110170, intent.getExtras().toString().getBytes());
                sendBroadcast(AMAP_ACTION_VALUE_GET);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }
    };
}
