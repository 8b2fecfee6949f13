package com.autonavi.link.adapter.engine;

import com.autonavi.link.adapter.protocol.PacketUtil;
import com.autonavi.link.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Hands each frame that arrives over the link to the listener by its tag. Data requests and
 * responses pass on their payload as it is; the other messages carry their values as a JSON
 * object (keys as the listener's parameter names).
 */
public class DispatcherEngine {
    private static final String TAG = "DispatcherEngine";

    public static final int TAG_DATA_REQUEST = 0x0001;
    public static final int TAG_DATA_RESPONSE = 0x0002;
    public static final int TAG_REQUEST_SCREEN_SIZE = 0x0003;
    public static final int TAG_SCREEN_SIZE = 0x0004;
    public static final int TAG_TV_DATA_OUTPUT = 0x0005;
    public static final int TAG_CAR_TYPE_DATA = 0x0006;
    public static final int TAG_GPS_STATUS = 0x0007;
    public static final int TAG_REQUEST_CAR_TYPE_INFO = 0x0008;
    public static final int TAG_TTS_OUTPUT_STYLE = 0x0009;
    public static final int TAG_PHONE_INFO = 0x000A;

    private volatile OnDispatcherEngineListener mListener;

    public void setOnDispatcherEngineListener(OnDispatcherEngineListener listener) {
        mListener = listener;
    }

    public void doInputData(byte[] packet, int tag) {
        OnDispatcherEngineListener listener = mListener;
        if (listener == null) {
            return;
        }
        byte[] payload = PacketUtil.getPayload(packet);
        try {
            switch (tag) {
                case TAG_DATA_REQUEST:
                    listener.onDataRequest(payload);
                    break;
                case TAG_DATA_RESPONSE:
                    listener.onDataRequestReponse(payload);
                    break;
                case TAG_REQUEST_SCREEN_SIZE:
                    listener.onRequestScreenSize();
                    break;
                case TAG_SCREEN_SIZE: {
                    JSONObject json = json(payload);
                    listener.onScreenSizeReceive(json.getInt("width"), json.getInt("height"));
                    break;
                }
                case TAG_TV_DATA_OUTPUT:
                    listener.onIsTvDataOutput(json(payload).getBoolean("isOpen"));
                    break;
                case TAG_CAR_TYPE_DATA: {
                    JSONObject json = json(payload);
                    listener.onReceiveCarTypeData(json.optString("jsonData"), json.optString("carType"),
                            json.optBoolean("isReset"));
                    break;
                }
                case TAG_GPS_STATUS: {
                    JSONObject json = json(payload);
                    listener.onSetGpsStatus(json.getBoolean("enableGps"), json.optInt("timeInterval"),
                            json.optBoolean("globleSatellite"));
                    break;
                }
                case TAG_REQUEST_CAR_TYPE_INFO:
                    listener.onRequsetCarTypeInfo(json(payload).optBoolean("isChange"));
                    break;
                case TAG_TTS_OUTPUT_STYLE: {
                    JSONObject json = json(payload);
                    listener.onSetTtsOutputStyle(json.getInt("style"), json.optBoolean("vehicleCtrl"));
                    break;
                }
                case TAG_PHONE_INFO:
                    listener.onPhoneInfoReceive(json(payload).getInt("phoneOSType"));
                    break;
                default:
                    Logger.d(TAG, "unknown tag {?}", tag);
                    break;
            }
        } catch (JSONException e) {
            Logger.e(TAG, "bad message of tag " + tag, e);
        }
    }

    private static JSONObject json(byte[] payload) throws JSONException {
        return new JSONObject(new String(payload, StandardCharsets.UTF_8));
    }
}
