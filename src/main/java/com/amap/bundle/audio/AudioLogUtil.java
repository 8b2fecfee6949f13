/*
 * Builds analytics hits for voice features: each method fills a string map from its arguments and
 * sends it under a fixed event key through the behavior service. Most events use customHit, while
 * download, update and schedule events use controlHit. Several hits add device state read at call
 * time, such as network type, Bluetooth connection, speaker state and SDK version. The JSON-based
 * utLog overload flattens a JSON object into a map and hands it to the map-based overload, which
 * adds the SDK version before sending.
 */
package com.amap.bundle.audio;

import android.os.Build;
import android.text.TextUtils;

import com.amap.AppInterfaces;
import com.amap.api.services.support.PairMapBuilder;
import com.amap.api.services.support.ActiveNetworkType;
import com.amap.api.services.support.BundleServiceManager;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.model.GeoPoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AudioBundleService;
import unnamed.AudioRouteHelper;
import unnamed.LocationService2;

/**
 * 语音相关log处理类
 */
public class AudioLogUtil {
    public static void alclog(String message) {
    }

    public static void alclogError(String message) {
    }

    public static void alclogInfo(String message) {
    }

    public static void alclogWarn(String message) {
    }

    public static void alclogWithStack(String message) {
    }

    /**
     * Maps the code from ActiveNetworkType to a label: 1 to 2g, 2 to 3g, 3 to 4g and 4 to wifi;
     * any other value, for example 0, leaves unknown.
     */
    private static String getNetworkType() {
        int type = ActiveNetworkType.get(AMapAppGlobal.getApplication().getApplicationContext());
        String str = "unknown";
        switch (type) {
            case 1:
                str = "2g";
                break;
            case 2:
                str = "3g";
                break;
            case 3:
                str = "4g";
                break;
            case 4:
                str = "wifi";
                break;
        }
        return str;
    }

    public static void localVoiceNum(int number) {
        Map<String, String> args = new HashMap<String, String>();
        // The count is sent as its decimal string, so 12 becomes "12".
        args.put("number", "" + number);

        AppInterfaces.getBehaviorService().customHit("amap.P00067.0.B022", args);
    }

    /**
     * Parses json and adds fields chosen by flag. Flag 1 adds the location service's map center as
     * lon and lat when a center exists. Flag 2 adds the sub-name, Bluetooth, speaker, audio mode,
     * isRecord as music, and the volume. Flags 3 and 6 add task_type and native_data_source only
     * when they are non-zero. Any exception thrown while parsing or enriching is swallowed.
     */
    public static void playbackLog(int flag, String json, int task_type, int native_data_source, float volume, boolean isRecord) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (flag == 1) {
                LocationService2 ls = BundleServiceManager.Holder.INSTANCE.getBundleService(LocationService2.class);
                GeoPoint p = ls.getCenter();
                if (p != null) {
                    jsonObject.put("lon", p.getLongitude());
                    jsonObject.put("lat", p.getLatitude());
                }
            } else if (flag == 2) {
                AudioBundleService aService = BundleServiceManager.Holder.INSTANCE.getBundleService(AudioBundleService.class);
                jsonObject.put("subname", aService.getSubName());
                // 带蓝牙
                AudioRouteHelper btStateHelper = AudioRouteHelper.getInstance(AMapAppGlobal.getApplication());
                // Encoded as "1" or "0", as are the speaker and music fields below.
                jsonObject.put("bluetooth", btStateHelper.isBluetoothConnected() ? "1" : "0");

                // 带扬声器
                jsonObject.put("speaker", aService.isSpeakerOn() ? "1" : "0");
                jsonObject.put("audio_mode", String.valueOf(aService.getAudioMode()));
                jsonObject.put("music", isRecord ? "1" : "0");
                // Locale.US keeps a dot as the decimal separator on every device, so 0.5f becomes
                // "0.500" and 0.12345f becomes "0.123".
                jsonObject.put("volume", String.format(Locale.US, "%.3f", volume));
            } else if (flag == 3 || flag == 6) {
                if (task_type != 0) {
                    jsonObject.put("play_location", task_type);
                }
                if (native_data_source != 0) {
                    jsonObject.put("native_data_length", native_data_source);
                }
            }
            System.currentTimeMillis();
            jsonObject.toString();
        } catch (Exception e) {
        }
    }

    public static void utLog(String key, Map<String, String> actionInfo) {
        // Only this event key gets Bluetooth and speaker state, and only here is a null map
        // replaced with a new one; every key then gets sys_version_code below.
        if (TextUtils.equals(key, "amap.P00067.0.B037")) {
            if (actionInfo == null) {
                actionInfo = new HashMap<String, String>();
            }
            // 带蓝牙
            AudioRouteHelper btStateHelper = AudioRouteHelper.getInstance(AMapAppGlobal.getApplication());
            actionInfo.put("bluetooth_state", btStateHelper.isBluetoothConnected() ? "1" : "0");
            // 带扬声器
            AudioBundleService aService = BundleServiceManager.Holder.INSTANCE.getBundleService(AudioBundleService.class);
            actionInfo.put("speaker_state", aService.isSpeakerOn() ? "1" : "0");
        }
        // Adds the numeric SDK level, such as "29", and overwrites any sys_version_code the caller
        // supplied.
        actionInfo.put("sys_version_code", String.valueOf(Build.VERSION.SDK_INT));
        AppInterfaces.getBehaviorService().customHit(key, actionInfo);
    }

    public static void utLogCurrentVoiceInfo(String nametype, String md5, String from, String isDefault, boolean isNativeInit) {

        Map<String, String> args = PairMapBuilder.of("nametype", nametype, "md5", md5);
        args.put("from", from);
        args.put("default", isDefault);
        // Sends "ds" when the native engine was initialised, otherwise "mit".
        args.put("engine_type", isNativeInit ? "ds" : "mit");
        AppInterfaces.getBehaviorService().customHit("amap.P00067.0.B055", args);
    }

    public static void utLogGuideDownloadVoiceInfo(String voice_ip_id, String subscribeVoiceIpid, String entertype, String token) {

        Map<String, String> args = PairMapBuilder.of("voice_name", voice_ip_id, "origin_voice_name", subscribeVoiceIpid);
        args.put("touchtype", entertype);
        args.put("source", token);
        // Only the download variant of the guide hits carries the current network label; the
        // switch and try-listen variants send the same four fields without it.
        args.put("network", getNetworkType());
        AppInterfaces.getBehaviorService().customHit("amap.P00653.0.B006", args);
    }

    public static void utLogGuideSwitchVoiceInfo(String voice_ip_id, String subscribeVoiceIpid, String entertype, String token) {
        Map<String, String> args = PairMapBuilder.of("voice_name", voice_ip_id, "origin_voice_name", subscribeVoiceIpid);
        args.put("touchtype", entertype);
        args.put("source", token);
        AppInterfaces.getBehaviorService().customHit("amap.P00653.0.B007", args);
    }

    public static void utLogGuideTryListen(String voice_ip_id, String subscribeVoiceIpid, String entertype, String token) {
        Map<String, String> args = PairMapBuilder.of("voice_name", voice_ip_id, "origin_voice_name", subscribeVoiceIpid);
        args.put("touchtype", entertype);
        args.put("source", token);
        AppInterfaces.getBehaviorService().customHit("amap.P00653.0.B010", args);
    }

    public static void utLogInitVoice(String defaultVoice) {
        Map<String, String> errorArgs = new HashMap<String, String>();
        errorArgs.put("default_voice", defaultVoice);
        AppInterfaces.getBehaviorService().customHit("amap.P00067.0.D010", errorArgs);
    }

    public static void utLogInitVoiceMissing(String nametype) {
        // B051: UT打点初始化语音包丢失
        Map<String, String> missingVoiceArgs = new HashMap<String, String>();
        missingVoiceArgs.put("nametype", nametype);
        AppInterfaces.getBehaviorService().customHit("amap.P00067.0.B051", missingVoiceArgs);
    }

    public static void utLogSystemStatus(String status, String keyword, String from, String index) {
        Map<String, String> missingVoiceArgs = PairMapBuilder.of("status", status, "keyword", keyword);
        missingVoiceArgs.put("from", from);
        missingVoiceArgs.put("index", index);
        AppInterfaces.getBehaviorService().customHit("amap.P00067.0.B035", missingVoiceArgs);
    }

    public static void utLogUseMyVoiceInNavi(String from) {
        // UT : 导航中点击使用我的语音播放埋点
        Map<String, String> voiceArgs = new HashMap<String, String>();
        voiceArgs.put("from", from);
        AppInterfaces.getBehaviorService().customHit("amap.P00067.0.B042", voiceArgs);
    }

    public static void utLogVoiceRevealBottom(String miss_name, String instead_name, String playtype) {
        Map<String, String> args = PairMapBuilder.of("miss_name", miss_name, "instead_name", instead_name);
        args.put("type", playtype);
        AppInterfaces.getBehaviorService().customHit("amap.P00067.0.B052", args);
    }

    /**
     * Records a voice package change. ip_id is the id as a decimal string, and the original and
     * new names go under nametype and newdownload. Purchase details are added from detail when it
     * is non-null.
     */
    public static void voiceCmdChangePackage(int id, String orName, String newName, String from, JSONObject detail) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("ip_id", String.valueOf(id));
        args.put("nametype", orName);
        args.put("newdownload", newName);
        args.put("fromPagePath", from);
        if (detail != null) {
            try {
                // An absent owned value yields "0", because optBoolean falls back to false.
                args.put("get_state", detail.optBoolean("owned") ? "1" : "0");
                JSONObject skuInfo = detail.optJSONObject("sku_info");
                // sku_id is read from detail itself but added only when detail has a sku_info
                // object; suit_id also needs a suit_data object inside sku_info.
                if (null != skuInfo) {
                    args.put("sku_id", detail.optString("sku_id"));
                    JSONObject suitData = skuInfo.optJSONObject("suit_data");
                    if (null != suitData) {
                        args.put("suit_id", suitData.optString("suit_id"));
                    }
                }
            } catch (Exception e) {
            }
        }
        AppInterfaces.getBehaviorService().customHit("amap.P00067.0.D005", args);
    }

    public static void voiceDownloadAction(String ip_id, String touchtype, String entertype) {
        Map<String, String> args = PairMapBuilder.of("nametype", ip_id, "touchtype", touchtype);
        args.put("entertype", entertype);
        // nettype uses the same labels as getNetworkType elsewhere, so code 4 is sent as "wifi".
        args.put("nettype", getNetworkType());
        AppInterfaces.getBehaviorService().controlHit("amap.P00067.0.B011", args);
    }

    /**
     * Unlike the other senders, the event key comes from the caller; only source and voice_name
     * are sent.
     */
    public static final void voiceGuidePageAppear(String key, String from, String cur_name) {
        Map<String, String> arg = PairMapBuilder.of("source", from, "voice_name", cur_name);
        AppInterfaces.getBehaviorService().customHit(key, arg);
    }

    public static final void voicePackageUpdate(String ip_id, String update_type) {
        Map<String, String> args = PairMapBuilder.of("nametype", ip_id, "updatetype", update_type);
        args.put("nettype", getNetworkType());
        AppInterfaces.getBehaviorService().controlHit("amap.P00067.0.B017", args);
    }

    public static void voiceScheduleDownloadAction(String ip_id, String subscribe) {

        Map<String, String> args = PairMapBuilder.of("ip_id", ip_id, "subscribe_voiceip", subscribe);
        AppInterfaces.getBehaviorService().controlHit("amap.P00067.0.D008", args);
    }

    public static void utLog(String eventId, String info, int op) {
        alclog("ut exception log::" + info);
        try {
            Map<String, String> args = new HashMap<String, String>();
            // Malformed info throws a JSONException, which is caught below, so nothing is sent.
            JSONObject jsonObject = new JSONObject(info);
            String eventType = jsonObject.optString("type");
            // For type E022 the op argument is recorded as client_step; other types ignore op.
            if (TextUtils.equals(eventType, "E022")) {
                args.put("client_step", String.valueOf(op));
            }

            // Copies every JSON key, including type, after client_step is set, so a client_step
            // key inside info replaces op: info {"type":"E022","client_step":"5"} with op 2 sends
            // client_step 5.
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                args.put(key, jsonObject.getString(key));
            }

            // The map overload adds sys_version_code, and it adds Bluetooth and speaker state when
            // eventId matches the key checked there.
            AudioLogUtil.utLog(eventId, args);
        } catch (JSONException ex) {
        }
    }

}
