/*
 * Builds and sends the POST that reports car hand-off data, and routes the send task's result
 * callback through a ResultCallbackAdapter.
 */
package com.autonavi.carhandoff.network;

import com.amap.api.services.support.CarHandOffSendTask;
import com.amap.api.services.a.StringAppendHelper;
import com.amap.bundle.aosservice.AosService;
import com.amap.bundle.aosservice.request.AosPostRequest;
import com.autonavi.minimap.falcon.base.FalconHostHelper;

public final class AMapCarHandoffDataRequest {
    public static void reportCarHandoffData(String str, String str2, int i, final CarHandOffSendTask.ResultCallback resultCallback) {
        AosPostRequest aosPostRequest = new AosPostRequest();
        // The URL is the host configured under search_aos_url followed by the fixed report path.
        aosPostRequest.setUrl(StringAppendHelper.appendPair(new StringBuilder(), FalconHostHelper.getHost("search_aos_url"), "/ws/shield/auto/datainterflow/mobile/report"));
        // These four names are registered as signature parameters, apart from the request
        // parameters added below.
        aosPostRequest.addSignParam("channel");
        aosPostRequest.addSignParam("tid");
        aosPostRequest.addSignParam("diu");
        aosPostRequest.addSignParam("div");
        // str2 becomes carType and str becomes data, the reverse of their argument order; scene is
        // i as a decimal string, so 3 gives "3".
        aosPostRequest.addReqParam("carType", str2);
        aosPostRequest.addReqParam("scene", String.valueOf(i));
        aosPostRequest.addReqParam("data", str);
        AosService.getInstance().sendAos(aosPostRequest, new ResultCallbackAdapter(resultCallback));
    }

    public interface OnRequestResultCallback {
        void onFail();

        void onSuccess(String str);
    }
}
