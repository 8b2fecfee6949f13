/*
 * Reports share statistics through GDBehaviorTracker. Every report method ends in
 * reportShareStats, which maps the numeric channel to a name, adds the result and error codes,
 * adds entry, type, error description and step from an optional LogRequest, and sends them as one
 * custom hit. The convenience methods fix the channel, result or error codes for the failure,
 * cancel, described and entry cases. normalizeShareCode passes known codes through and turns the
 * rest into -1.
 */
package com.autonavi.minimap.bundle.share.util;

import android.text.TextUtils;

import com.amap.api.services.support.LogRequest;
import com.amap.bundle.behaviortracker.api.GDBehaviorTracker;
import com.autonavi.common.utils.DebugConstant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareStatsUtils {

    /**
     * A failure is reported with channel -1 (logged as unknown), result -1 and error -11.
     */
    public static void reportShareFailure(LogRequest log) {
        reportShareStats(-1, -1, -11, log);
    }

    /**
     * A cancel is reported against channel 9, which maps to qq_zone, with result -1 and error -14;
     * step is 0 because no log is passed.
     */
    public static void reportShareCancel() {
        reportShareStats(9, -1, -14, (LogRequest) null);
    }

    public static void reportShareWithDesc(int channel, final @ShareResult int result,
                                           int errorCode, String desc) {
        reportShareStats(channel, result, errorCode, new LogRequest(desc, null, null));
    }

    /**
     * 分享日志捕码
     *
     * @param channel   分享渠道
     * @param result    分享结果
     * @param errorCode 错误码
     * @param log       日志参数
     */
    public static void reportShareStats(int channel, final @ShareResult int result,
                                        int errorCode, LogRequest log) {
        String p1;
        // Channels 0 to 14, 16 and 17 have names; 15 and every other value become unknown. For
        // example, channel 4 gives wx_circle.
        switch (channel) {
            case 3:
                p1 = "wx";
                break;
            case 4:
                p1 = "wx_circle";
                break;
            case 5:
                p1 = "sina";
                break;
            case 8:
                p1 = "qq";
                break;
            case 9:
                p1 = "qq_zone";
                break;
            case 6:
                p1 = "link";
                break;
            case 0:
                p1 = "sms";
                break;
            case 7:
                p1 = "more";
                break;
            case 11:
                p1 = "ding";
                break;
            case 2:
                p1 = "auto";
                break;
            case 12:
                p1 = "auto_hw";
                break;
            case 13:
                p1 = "auto_xm";
                break;
            case 10:
                p1 = "auto_other";
                break;
            case 14:
                p1 = "ninebot";
                break;
            case 16:
                p1 = "facebook";
                break;
            case 17:
                p1 = "whatsapp";
                break;
            case 1:
                p1 = "email";
                break;
            default:
                p1 = "unknown";
                break;
        }
        // The capacity of 6 only sizes the map; up to seven keys can be added: channel, rCode,
        // eCode, entry, type, extra and step.
        HashMap<String, String> maps = new HashMap<>(6);
        maps.put("channel", p1);
        maps.put("rCode", String.valueOf(result));
        maps.put("eCode", String.valueOf(errorCode));
        // Without a log, only channel, rCode, eCode and step=0 are sent.
        if (log != null) {
            if (!TextUtils.isEmpty(log.entry)) {
                maps.put("entry", log.entry);
            }
            if (!TextUtils.isEmpty(log.type)) {
                maps.put("type", log.type);
            }

            if (!TextUtils.isEmpty(null)) {
                maps.put("src", null);
            }

            // extra is set only when err_desc was added, giving JSON such as
            // {"err_desc":"timeout"}; otherwise the key is left out.
            String extra = null;
            JSONObject extraObj = new JSONObject();
            try {
                if (!TextUtils.isEmpty(log.errorDesc)) {
                    extraObj.put("err_desc", log.errorDesc);
                }
            } catch (JSONException e) {
                // JSON errors are swallowed and printed only in debug builds, so the report is
                // still sent.
                if (DebugConstant.DEBUG) {
                    e.printStackTrace();
                }
            }

            if (extraObj.length() > 0) {
                extra = extraObj.toString();
            }
            if (!TextUtils.isEmpty(extra)) {
                maps.put("extra", extra);
            }
            // step is sent on both branches; here its value comes from the log.
            maps.put("step", String.valueOf(log.step));
            if (!TextUtils.isEmpty(log.detail)) {
                // 扩展字段，目前为规定用途
            }
        } else {
            maps.put("step", String.valueOf(0));
        }

        // Every report goes to this one event id; the channel and the codes tell the reports
        // apart.
        GDBehaviorTracker.customHit("amap.P00534.0.D006", maps);
        if (DebugConstant.DEBUG) {
            Objects.toString(log);
        }
    }

    /**
     * 上报分享进入的渠道数据
     *
     * @param result    分享结果
     * @param errorCode 错误码
     * @param entry     分享页面入口
     */
    public static void reportShareEntry(final @ShareResult int result, int errorCode,
                                        final String entry) {
        // Entry reports use channel -1, so their channel field reads unknown.
        LogRequest log = new LogRequest();
        log.entry = entry;
        reportShareStats(-1, result, errorCode, log);
    }

    /**
     * 映射第三方分享库的结果状态码到分享 sdk 结果状态码
     *
     * @param code 第三方分享库的结果状态码
     * @return 分享 sdk 结果状态码
     */
    public static
    int normalizeShareCode(final int code) {
        // Codes 0 to 14, 16 and 17 map to themselves; 15, negative numbers and anything else
        // become -1. For example, 15 returns -1 and 16 returns 16.
        switch (code) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
            case 14:
                return 14;
            case 16:
                return 16;
            case 17:
                return 17;
            default:
                return -1;
        }
    }

    /**
     * 分享返回码
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareResult {
    }
}
