/*
 * Reports SI monitoring events: each static hook packs its arguments into a string map under an
 * "action" value of init, apkPath or verify, then sends it to EventReporter with the UC_SI_MONITOR
 * code and the "si" tag. The hooks share no state and can be called in any order. Each value is
 * turned into text by string concatenation, so a null argument is sent as the text "null". Any
 * Throwable from building or sending the event is swallowed, so a reporting failure never reaches
 * the caller.
 */
package com.alipay.apmobilesecuritysdk.tool.si;

import com.alipay.alipaysecuritysdk.modules.core.EventReporter;
import com.alipay.alipaysecuritysdk.modules.core.UcEventCode;

import java.util.HashMap;

public class SIUtils {
    private static final String TAG = "SIUtils";

    public static void onSIInit(int res, long total_time, long image_time) {
        try {
            HashMap<String, String> eventDetail = new HashMap<String, String>();
            eventDetail.put("action", "init");
            eventDetail.put("ret", "" + res);
            eventDetail.put("total_time", "" + total_time);
            eventDetail.put("image_time", "" + image_time);
            // The code, flag and tag are the same in all three hooks, so a receiver can tell the
            // events apart only by the action value.
            EventReporter.reportEvent(UcEventCode.UC_SI_MONITOR, true, eventDetail, "si");
            String message = "ret : " + res + " total_time : " + total_time + " image_time : " + image_time;
        } catch (Throwable e) {
            // ignore
        }
    }

    public static void onSIVerifyPathResult(String path) {
        try {
            HashMap<String, String> eventDetail = new HashMap<String, String>();
            eventDetail.put("action", "apkPath");
            eventDetail.put("path", "" + path);
            EventReporter.reportEvent(UcEventCode.UC_SI_MONITOR, true, eventDetail, "si");
            String message = " path : " + path;
        } catch (Throwable e) {
            // ignore
        }
    }

    public static void onSIVerifyResult(String type, String cname, String iname) {
        try {
            HashMap<String, String> eventDetail = new HashMap<String, String>();
            eventDetail.put("action", "verify");
            eventDetail.put("type", "" + type);
            eventDetail.put("cname", "" + cname);
            eventDetail.put("iname", "" + iname);
            EventReporter.reportEvent(UcEventCode.UC_SI_MONITOR, true, eventDetail, "si");
            String message = "type : " + type + " cname : " + cname + " iname : " + iname;
        } catch (Throwable e) {
            // ignore
        }
    }
}
