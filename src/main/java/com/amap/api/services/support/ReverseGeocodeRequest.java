/*
 * Builds a reverse-geocode request. The caller sets the public fields, and prepareRequest then
 * turns them into the URL, the signed parameter names and the query parameters.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.falcon.base.FalconHostHelper;

public final class ReverseGeocodeRequest extends ReverseGeocodeRequestBase {
    /**
     * Computed once at class load from the host registered as search_aos_url, so later host
     * changes do not affect it.
     */
    public static final String reverseGeocodeUrl = StringBuilderUtil.concat(new StringBuilder(),
            FalconHostHelper.getHost("search_aos_url"), "ws/mapapi/geo/reversecode/");
    public boolean near = false;
    public String longitude = null;
    public String latitude = null;
    public int descType = 0;
    public int poiNum = 0;
    public String reverseGeoDescScene = "";
    public int crossNum = 0;
    public int roadNum = 0;

    public final void buildParams() {
        String str = "false";
        setUrl(reverseGeocodeUrl);
        // Only channel, longitude and latitude are registered as sign parameters, and channel gets
        // no value in this class.
        addSignParam("channel");
        addSignParam("longitude");
        addSignParam("latitude");
        String str2 = "longitude";
        addReqParam(str2, this.longitude);
        String str3 = "latitude";
        addReqParam(str3, this.latitude);
        String str4 = "near";
        addReqParam(str4, this.near ? "true" : str);
        // isoffset, outdoor_scene, show_sea_area and show_storecircle are always sent as the fixed
        // text false, whatever the fields hold.
        addReqParam("isoffset", str);
        String str5 = "desctype";
        // Integer fields are sent as decimal text, so with the defaults desctype, poinum, crossnum
        // and roadnum are each sent as "0".
        addReqParam(str5, Integer.toString(this.descType));
        String str6 = "poinum";
        addReqParam(str6, Integer.toString(this.poiNum));
        addReqParam("reverse_geo_desc_scene", this.reverseGeoDescScene);
        String str7 = "crossnum";
        addReqParam(str7, Integer.toString(this.crossNum));
        String str8 = "roadnum";
        addReqParam(str8, Integer.toString(this.roadNum));
        addReqParam("outdoor_scene", str);
        addReqParam("category", null);
        addReqParam("show_sea_area", str);
        addReqParam("show_storecircle", str);
    }

    @Override
    public final void prepareRequest() {
        buildParams();
    }
}
