/*
 * Builds a POI codepoint request. prepareRequest calls buildParams, which sets the endpoint URL
 * and then adds five request values from the public fields. The names channel, keywords, category
 * and blocks are also registered as signed parameters.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.falcon.base.FalconHostHelper;

public final class PoiCodepointRequest extends PoiCodepointRequestBase {
    public String blocks = null;
    public String category = null;
    public String maxNumLimit = null;
    public String slayerBrand = null; //品牌名称
    public String keywords = null; //关键字

    public PoiCodepointRequest() {
    }

    /**
     * Computed once, when the class initialises, from the host registered under "search_aos_url".
     * A host that changes later is not picked up.
     */
    public final static String CODEPOINT_URL = new StringBuilder()
            .append(FalconHostHelper.getHost("search_aos_url"))
            .append("ws/mapapi/poi/codepoint/").toString();

    public final void buildParams() {
        setUrl(CODEPOINT_URL);
        String key = "channel";
        // The signed names are registered before any request value is added.
        addSignParam(key);
        key = "keywords";
        addSignParam(key);
        key = "category";
        addSignParam(key);
        key = "blocks";
        addSignParam(key);
        key = "blocks";
        addReqParam(key, this.blocks);
        key = "category";
        addReqParam(key, this.category);
        key = "maxnum_limit";
        // The fields maxNumLimit and slayerBrand are sent under the snake-case names maxnum_limit
        // and slayer_brand.
        addReqParam(key, this.maxNumLimit);
        key = "slayer_brand";
        addReqParam(key, this.slayerBrand);
        key = "keywords";
        addReqParam(key, this.keywords);
    }

    @Override
    public final void prepareRequest() {
        buildParams();
    }
}
