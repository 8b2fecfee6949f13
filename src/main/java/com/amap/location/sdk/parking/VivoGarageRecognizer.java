/*
 * Connects manufacturer garage broadcasts to the location pipeline. start checks a system property
 * and a cloud switch, loads the thresholds into ParkConfig, and registers the receiver. Each entry
 * or exit broadcast becomes the pending garage. Later network fixes are matched against it, and a
 * match uploads the report once and attaches it to the fix. After an exit report, a yaw of type 3
 * inside the sendParkTime window sends one extra event. Status strings go back to the broadcaster
 * through sendStatus.
 */
package com.amap.location.sdk.parking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.amap.location.support.AmapContext;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.type.location.LocationMatch;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class VivoGarageRecognizer {

    private boolean started;
    /**
     * Null until the first start call, so the property is read at most once per instance.
     */
    private Boolean vivoParkEnabled;
    /**
     * Epoch milliseconds of the last exit report, or 0 when none is waiting for a yaw.
     */
    private long lastParkTime;
    /**
     * The latest entry or exit event. Each new broadcast replaces it, and it is cleared after an
     * exit report or on stop.
     */
    private GarageInfo pendingGarage;

    public synchronized void start() {
        if (vivoParkEnabled == null) {
            vivoParkEnabled = readVivoParkProperty();
        }
        // Unboxing is safe because the field was assigned just above.
        if (vivoParkEnabled && !started) {
            try {
                // If the config is missing or "enable" is false, nothing is registered and started
                // stays false, so a later start call tries again.
                JSONObject config = AmapCloudManager.getInstance().getCloud("vivopark", new JSONObject());
                if (config.optBoolean("enable", false)) {
                    // These values overwrite global statics that every GarageInfo and LanePoi
                    // check reads.
                    ParkConfig.maxInTime = config.optLong("max_in_time", ParkConfig.maxInTime);
                    ParkConfig.maxOutTime = config.optLong("max_out_time", ParkConfig.maxOutTime);
                    ParkConfig.maxParkDis = config.optInt("max_park_dis", ParkConfig.maxParkDis);
                    ParkConfig.maxLaneDis = config.optInt("max_lane_dis", ParkConfig.maxLaneDis);
                    ParkConfig.parkWithPoiId = config.optBoolean("park_with_poiid", ParkConfig.parkWithPoiId);
                    ParkConfig.laneWithPoiId = config.optBoolean("lane_with_poiid", ParkConfig.laneWithPoiId);
                    ParkConfig.accThreshold = config.optInt("acc_thd", ParkConfig.accThreshold);
                    ParkConfig.sendParkTime = config.optLong("send_park_time", ParkConfig.sendParkTime);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("vivo.intent.action.location.garage_status_broadcast");
                    // From API 34, receivers registered at runtime must declare whether broadcasts
                    // from other apps may reach them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ((Context) AmapContext.getContext()).registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                    } else {
                        ((Context) AmapContext.getContext()).registerReceiver(receiver, filter);
                    }
                    sendStatus("start");
                    ALLog.i("VivoGarageRecognizer", "start");
                    started = true;
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
        }
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts that arrive before start completes or after stop.
            if (!started) {
                return;
            }
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("vivo.intent.action.location.garage_status_broadcast".equals(action)) {
                try {
                    GarageInfo garageInfo = new GarageInfo();
                    garageInfo.setEventType(intent.getStringExtra("EventType"));
                    garageInfo.setParkCode(intent.getStringExtra("ParkCode"));
                    garageInfo.setParkCoords(intent.getStringExtra("ParkLat"), intent.getStringExtra("ParkLon"));
                    garageInfo.setInTime(intent.getStringExtra("InTime"));
                    garageInfo.setLanePoi(intent.getStringExtra("LanePOI"));
                    garageInfo.setLaneLat(intent.getStringExtra("LaneLat"));
                    garageInfo.setLaneLon(intent.getStringExtra("LaneLon"));
                    garageInfo.setOutTime(intent.getStringExtra("OutTime"));
                    garageInfo.setInParkAcc(intent.getStringExtra("InParkAcc"));
                    garageInfo.parseExits(intent.getStringExtra("Exits"));
                    // Other event types are dropped, and the current pending garage is kept.
                    if (garageInfo.isExitType() || garageInfo.isEntryType()) {
                        pendingGarage = garageInfo;
                        if (intent.getExtras() != null) {
                            // The raw extras are uploaded as they are, before any matching.
                            UpTunnel.reportEvent(110170, intent.getExtras().toString().getBytes());
                        }
                        sendStatus("get_garage");
                    }
                } catch (Exception e) {
                    ALLog.e("VivoGarageRecognizer", e);
                }
            }
        }
    };

    public synchronized void stop() {
        if (started) {
            try {
                ((Context) AmapContext.getContext()).unregisterReceiver(receiver);
            } catch (Exception e) {
                ALLog.e("VivoGarageRecognizer", e);
            }
            started = false;
            pendingGarage = null;
            ALLog.i("VivoGarageRecognizer", "stop");
        }
    }

    /**
     * Reads a hidden system property through reflection. Returns false on other manufacturers, or
     * if the call fails.
     */
    private boolean readVivoParkProperty() {
        if (ManuUtil.isVivo()) {
            try {
                Class clazz = Class.forName("android.os.SystemProperties");
                Method method = clazz.getDeclaredMethod("getBoolean", String.class, boolean.class);
                return (Boolean) method.invoke(clazz, "persist.vivo.jpark.location", Boolean.FALSE);
            } catch (Exception e) {
                ALLog.d(e);
            }
        }
        return false;
    }

    public void onLocation(AmapLocation location) {
        if (!started) {
            return;
        }
        // Only network-provider fixes are matched. Other providers pass through unchanged.
        if ("network".equals(location.getProvider())) {
            GarageInfo garage = pendingGarage;
            if (garage == null) {
                // With no pending garage, any park attributes already on this location are
                // removed.
                if (location.getOptAttrBoolean("hasVivoParkInfo", false)) {
                    location.removeOptAttr("parkInfo");
                    location.removeOptAttr("hasVivoParkInfo");
                }
                return;
            }

            long nowTime = System.currentTimeMillis();
            String report = null;
            // Entry is tried first. The event types do not overlap, so at most one branch can
            // build a report.
            if (garage.matchesEntry(nowTime, location.getLatitude(), location.getLongitude())) { // 泊车
                report = garage.buildReport(true, location.getLatitude(), location.getLongitude());
            } else if (garage.matchesExit(nowTime, location.getLatitude(), location.getLongitude())) { // 寻车
                report = garage.buildReport(false, location.getLatitude(), location.getLongitude());
            }
            if (!TextUtils.isEmpty(report)) {
                // Uploads and sends the status once per garage, but attaches the report to every
                // matching fix.
                if (!garage.isReported()) {
                    UpTunnel.reportEvent(110171, report.getBytes());
                    sendStatus("set_garage");
                }
                garage.setReported(true);
                location.putOptAttr("parkInfo", report.getBytes());
                location.putOptAttr("hasVivoParkInfo", Boolean.TRUE);
                // An exit is used up after one match. An entry stays pending and is attached to
                // later fixes until it times out or a new broadcast replaces it.
                if (garage.isExitType()) {
                    lastParkTime = nowTime;
                    pendingGarage = null;
                }
            }
        }
    }

    public void onLocationMatch(LocationMatch locationMatch) {
        if (!started) {
            return;
        }
        try {
            if (locationMatch != null && locationMatch.getYawType() == 3) {
                long nowTime = System.currentTimeMillis();
                // With the default sendParkTime of 10, the yaw must come less than 10000 ms after
                // the exit report.
                if (lastParkTime > 0 && nowTime - lastParkTime < ParkConfig.sendParkTime * 1000) {
                    sendStatus("yaw_park");
                    UpTunnel.reportEvent(110172, null);
                    // Resetting to 0 lets each exit report send at most one yaw event.
                    lastParkTime = 0;
                }
            }
        } catch (Throwable e) {
            ALLog.d(e);
        }
    }

    /**
     * Broadcasts a status string and the send time, limited to one receiving package. Failures are
     * only logged.
     */
    private void sendStatus(String status) {
        try {
            Context context = (Context) AmapContext.getContext();
            Intent intent = new Intent("amap.intent.action.location.status");
            intent.setPackage("com.vivo.dr");
            intent.putExtra("value", status);
            intent.putExtra("sendTime", System.currentTimeMillis());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            ALLog.d(e);
        }
    }
}
