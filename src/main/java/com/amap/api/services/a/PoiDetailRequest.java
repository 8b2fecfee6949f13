/*
 * POI detail POST request. buildParams sets the URL from the configured search host plus a fixed
 * path, names five parameters for signing, and adds fourteen request parameters taken from the
 * public fields.
 */
package com.amap.api.services.a;

import com.amap.bundle.aosservice.request.AosPostRequest;
import com.autonavi.minimap.falcon.base.FalconHostHelper;

public final class PoiDetailRequest extends AosPostRequest {
    /**
     * Resolved once when the class is initialised, so later host changes do not affect this URL.
     */
    public static final String DETAIL_URL = FalconHostHelper.getHost("search_aos_url") + "ws/mapapi/poidetail/mps/";
    public String poiId = null;
    public String idFlag = null;
    public String needUtd = null;
    public String clusterState = null;
    public String utdSceneId = null;
    public String userLoc = null;
    public String city = null;
    public String name = null;
    public String longitude = null;
    public String latitude = null;
    /**
     * Default version sent with every request unless a caller replaces it before buildParams.
     */
    public String version = "2.16";
    public String superId = null;

    /**
     * Set the fields first, because their current values are passed in at this call. div and
     * geoobj are always sent as null, and channel is named for signing although this method adds
     * no value for it.
     */
    public final void buildParams() {
        String detailUrl = DETAIL_URL;
        setUrl(detailUrl);
        addSignParam("channel");
        addSignParam("id");
        addSignParam("name");
        addSignParam("longitude");
        addSignParam("latitude");
        addReqParam("id", poiId);
        addReqParam("id_flag", idFlag);
        addReqParam("need_utd", needUtd);
        addReqParam("cluster_state", clusterState);
        addReqParam("utd_sceneid", utdSceneId);
        addReqParam("div", null);
        addReqParam("user_loc", userLoc);
        addReqParam("city", city);
        addReqParam("geoobj", null);
        addReqParam("name", name);
        addReqParam("longitude", longitude);
        addReqParam("latitude", latitude);
        addReqParam("version", version);
        addReqParam("superid", superId);
    }
}
