/*
 * Builds and sends four kinds of POST request for wishes: interaction info, user status update,
 * creation and sharing. Each method forms the URL from the host stored under search_aos_url plus a
 * fixed path and marks channel and tid for signing. It then adds its own request parameters and
 * hands the request to AosService with an anonymous callback that adds no handling. No method
 * returns a value.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.bundle.aosservice.AosService;
import com.amap.bundle.aosservice.request.AosPostRequest;
import com.amap.bundle.aosservice.response.AosResponseCallback;
import com.amap.bundle.aosservice.response.AosStringResponse;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.minimap.falcon.base.FalconHostHelper;
import unnamed.CityInfoProvider;
import unnamed.ImmersiveListener;

public final class WishRequests {

    public static void sendInteractionInfo(String wishId, ImmersiveListener immersiveListener) {
        // A null or empty wishId sends nothing; the other three methods have no such check and
        // send wishId as given.
        if (TextUtils.isEmpty(wishId)) {
            return;
        }
        AosPostRequest aosPostRequest = new AosPostRequest();
        StringBuilder sb = new StringBuilder();
        // The host is looked up by key on each call rather than stored in this class.
        sb.append(FalconHostHelper.getHost("search_aos_url"));
        sb.append("/ws/aos/main/page/wonderland/interaction/info");
        aosPostRequest.setUrl(sb.toString());
        // Only the names channel and tid are given; no values for them are set here.
        aosPostRequest.addSignParam("channel");
        aosPostRequest.addSignParam("tid");
        aosPostRequest.addReqParam("needUserNum", "1");
        aosPostRequest.addReqParam("wishId", wishId);
        AosService.getInstance().sendAos(aosPostRequest, new AosResponseCallback<AosStringResponse>() {});
    }

    public static void updateWishUser(String wishId) {
        AosPostRequest aosPostRequest = new AosPostRequest();
        StringBuilder sb = new StringBuilder();
        sb.append(FalconHostHelper.getHost("search_aos_url"));
        sb.append("/ws/wish/user/update");
        aosPostRequest.setUrl(sb.toString());
        aosPostRequest.addSignParam("channel");
        aosPostRequest.addSignParam("tid");
        aosPostRequest.addReqParam("source", "1");
        aosPostRequest.addReqParam("wishType", "1");
        aosPostRequest.addReqParam("wishId", wishId);
        aosPostRequest.addReqParam("status", "2");
        AosService.getInstance().sendAos(aosPostRequest, new AosResponseCallback<AosStringResponse>() {});
    }

    public static void createWish(String wishId, String name, double latitude, double longitude) {
        AosPostRequest aosPostRequest = new AosPostRequest();
        StringBuilder sb = new StringBuilder();
        sb.append(FalconHostHelper.getHost("search_aos_url"));
        sb.append("/ws/wish/user/create");
        aosPostRequest.setUrl(sb.toString());
        aosPostRequest.addSignParam("channel");
        aosPostRequest.addSignParam("tid");
        aosPostRequest.addReqParam("source", "1");
        aosPostRequest.addReqParam("wishType", "1");
        aosPostRequest.addReqParam("wishId", wishId);
        StringBuilder sb2 = new StringBuilder();
        // The point is longitude first, then latitude, the reverse of the parameter order; e.g.
        // latitude 39.9 and longitude 116.4 give "116.4,39.9".
        sb2.append(longitude);
        sb2.append(",");
        sb2.append(latitude);
        aosPostRequest.addReqParam("point", sb2.toString());
        aosPostRequest.addReqParam("name", name);
        // The adcode comes from the same coordinates, passed longitude first, and is turned into
        // text by string concatenation.
        aosPostRequest.addReqParam("adcode", AMapServiceManager.getService(CityInfoProvider.class).getAdcode(longitude, latitude) + "");
        AosService.getInstance().sendAos(aosPostRequest, new AosResponseCallback<AosStringResponse>() {});
    }

    public static void shareWish(String wishId) {
        AosPostRequest aosPostRequest = new AosPostRequest();
        StringBuilder sb = new StringBuilder();
        sb.append(FalconHostHelper.getHost("search_aos_url"));
        sb.append("/ws/wish/share");
        aosPostRequest.setUrl(sb.toString());
        aosPostRequest.addSignParam("channel");
        aosPostRequest.addSignParam("tid");
        aosPostRequest.addReqParam("wishType", "1");
        aosPostRequest.addReqParam("wishId", wishId);
        AosService.getInstance().sendAos(aosPostRequest, new AosResponseCallback<AosStringResponse>() {});
    }
}
