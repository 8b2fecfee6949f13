/*
 * Bridges JS calls on the "cynetia.search" module to an ISearchService that is looked up once per
 * module instance. getGeoInfoByGPS parses a JSON parameter string and returns either the service
 * result or a "-99" error object to JS, both posted through the Ajx callback executor. The other
 * three methods pass their arguments to the service unchanged and hand its result straight to the
 * JS callback.
 */
package com.cynetia.solution.ajxmodule;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.ISearchService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposed to the JS layer under the name "cynetia.search"; each AjxMethod value is the name JS
 * calls.
 */
@AjxModule("cynetia.search")
public class ModuleSearch extends AbstractModule {

    public static final String MODULE_NAME = "cynetia.search";
    /**
     * Resolved from CynetiaServiceManager when the module is constructed and shared by all four
     * methods.
     */
    private final ISearchService mLocationService = CynetiaServiceManager.getService(ISearchService.class);

    public ModuleSearch(IAjxContext context) {
        super(context);
    }

    /**
     * 根据GPS获取地址信息
     *
     * @param params 参数
     * @param callback 回调
     */
    @AjxMethod("getGeoInfoByGPS")
    public void getGeoInfoByGPS(String params, JsFunctionCallback callback) {
        try {
            JSONObject paramsJson = new JSONObject(params);
            // The coordinates are read as text and parsed. For example
            // {"lat":"39.9","lon":"116.4"} yields 39.9 and 116.4, while a missing key or
            // non-numeric text throws and lands in the catch below.
            double lat = Double.parseDouble(paramsJson.getString("lat"));
            double lon = Double.parseDouble(paramsJson.getString("lon"));
            // The service result is posted through executeAjxCallback, so the JS callback runs
            // there rather than on the thread the service reports on.
            mLocationService.getGeoInfoByGPS(lat, lon, geoInfo -> ThreadPoolExecutorUtil.getInstance()
                .executeAjxCallback(() -> callback.callback(geoInfo)));
        } catch (Exception e) {
            // Any exception while parsing or while starting the lookup ends here. JS then receives
            // status and infocode "-99" plus the raw params text in info.
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("status", "-99");
                resultJson.put("info", "参数错误:" + params);
                resultJson.put("infocode", "-99");
                ThreadPoolExecutorUtil.getInstance().executeAjxCallback(() -> callback.callback(resultJson.toString()));
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * regeo
     * @param lat lat
     * @param lon lon
     * @param callback callback
     */
    @AjxMethod("regeo")
    public void regeo(double lat, double lon, JsFunctionCallback callback) {
        // Unlike getGeoInfoByGPS, there is no parsing and no executor hop here, so the callback
        // runs on whatever thread the service invokes it from.
        mLocationService.regeo(lat, lon, callback::callback);
    }

    /**
     * 查找周边POI
     * @param params 参数
     * @param callback 回调
     */
    @AjxMethod("searchPOIAround")
    public void searchPOIAround(String params, JsFunctionCallback callback) {
        mLocationService.searchPOIAround(params, callback::callback);
    }

    /**
     * 根据关键字获取Poi信息
     * @param params 参数
     * @param callback 回调
     */
    @AjxMethod("searchPoiByKeyword")
    public void searchPoiByKeyword(String params, JsFunctionCallback callback) {
        mLocationService.searchPoiByKeyword(params, callback::callback);
    }

}
