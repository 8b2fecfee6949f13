package com.amap.api.services.support;

import com.amap.AppInterfaces;
import com.amap.network.api.http.IHttpService;
import com.amap.network.api.http.request.AosRequest;

/**
 * Requests the open layer list, sending the md5 of the stored one; io_2 stores the answer and
 * tells the layer listeners.
 */
public final class OpenLayerListRequester {
    public static void request() {
        IHttpService httpService = AppInterfaces.getHttpService();
        if (httpService == null) {
            return;
        }
        AosRequest request = new AosRequest();
        request.setUrl(httpService.getHost("aos.center") + "/ws/mapapi/layer/list");
        request.addQuery("md5", OpenLayerStore.LAYER_PREFS.getStringValue(OpenLayerStore.KEY_MD5, ""));
        request.addSignKey("md5");
        httpService.sendAos(request, new io_2());
    }
}
