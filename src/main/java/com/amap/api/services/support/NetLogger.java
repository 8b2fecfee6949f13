/*
 * Builds a JSON detail object for one network event and passes it to the shared recorder, keyed by
 * the part of the event before any '?'.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetLogger {

    public static void recordNetLog(String netEvType, String netType, long time, String reverse3, String csid,
                                    String gsid, int errorCode, String errorMsg, String errorType) {
        JSONObject netLogInfo = new JSONObject();
        // For "a/b?x=1" path[0] is "a/b"; with no '?', path[0] is the whole string.
        String[] path = netEvType.split("\\?");
        try {
            if (!TextUtils.isEmpty(csid)) {
                netLogInfo.put("csid", csid);
            }
            if (!TextUtils.isEmpty(gsid)) {
                netLogInfo.put("gsid", gsid);
            }
            netLogInfo.put("errorMsg", errorMsg);
            if (!TextUtils.isEmpty(errorType)) {
                netLogInfo.put("errorType", errorType);
            }
            netLogInfo.put("errorCode", errorCode);
            // the full query is only attached to non-request entries
            if (!"1".equals(netType) && !"request".equals(netType) && path.length > 1) {
                netLogInfo.put("query", netEvType);
            }
        } catch (JSONException e) {
        }
        // The network type argument is always the fixed string "5G".
        NetRecorder.Holder.recorder.recordNetLog(path[0], netType, "5G", time, reverse3, netLogInfo.toString());

    }

}
